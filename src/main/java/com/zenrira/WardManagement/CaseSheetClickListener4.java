/*
 * Opens the case sheet screen for the patient shown on the chief-complaint screen. On a click it
 * copies fifteen patient, encounter and user fields from that activity into intent extras, starts
 * the case sheet, plays a slide animation and closes the current screen.
 */
package com.zenrira.WardManagement;

import android.content.Intent;
import android.view.View;

import com.zenrira.R;

class CaseSheetClickListener4 implements View.OnClickListener {
	/**
	 * The fields are read inside onClick, so the extras carry the values held when the button is
	 * pressed, not those held when the listener was built.
	 */
	final Ward_chiefcomplaintActivity activity;

	CaseSheetClickListener4(Ward_chiefcomplaintActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The extra keys must match what Ward_CaseSheetActivity reads. AppUserID and Mobile are
		// included here as well.
		Intent caseintent = new Intent(activity.getApplicationContext(),Ward_CaseSheetActivity.class);
		caseintent.putExtra("Patient_Name", activity.patientName);
		caseintent.putExtra("Age", activity.age);
		caseintent.putExtra("Gender", activity.gender);
		caseintent.putExtra("Uhid", activity.uhid);
		caseintent.putExtra("Bed_No", activity.bedNo);			
		caseintent.putExtra("Employee_ID", activity.employeeId);
		caseintent.putExtra("FirstName", activity.firstName);
		caseintent.putExtra("DoctorID", activity.doctorId);
		caseintent.putExtra("UserID", activity.userId);
		caseintent.putExtra("EncNo", activity.encNo);
		caseintent.putExtra("EncId", activity.encId);
		caseintent.putExtra("RegId", activity.regId);
		caseintent.putExtra("AppUserID", activity.appUserId);
		caseintent.putExtra("Mobile", activity.mobile);
		caseintent.putExtra("SpecDr", activity.specDr);
		activity.startActivity(caseintent);
		// This comes after startActivity so the slide animation applies to this switch of screens.
		activity.overridePendingTransition(R.anim.slid_from_left, R.anim.slid_to_right);
		// Finishing takes this screen off the back stack, so Back from the case sheet does not
		// return here.
		activity.finish();
	}
}
