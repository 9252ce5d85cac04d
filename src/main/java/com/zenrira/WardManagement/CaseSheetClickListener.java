/*
 * Opens Ward_CaseSheetActivity from the operation-notes screen by copying fifteen patient,
 * encounter and user values from that activity's fields into intent extras, then closes the
 * operation-notes screen.
 */
package com.zenrira.WardManagement;

import android.content.Intent;
import android.view.View;

import com.zenrira.R;

class CaseSheetClickListener implements View.OnClickListener {
	final Ward_operationnotesActivity activity;

	CaseSheetClickListener(
			Ward_operationnotesActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent intent = new Intent(activity.getApplicationContext(),
				Ward_CaseSheetActivity.class);

		intent.putExtra("Patient_Name", activity.patientName);
		intent.putExtra("Age", activity.age);
		intent.putExtra("Gender", activity.gender);
		intent.putExtra("Uhid", activity.uhid);
		intent.putExtra("Bed_No", activity.bedNo);

		intent.putExtra("Employee_ID", activity.EmployeeId);

		intent.putExtra("FirstName", activity.FirstName);

		intent.putExtra("DoctorID", activity.DoctorID);
		intent.putExtra("UserID", activity.UserID);
		intent.putExtra("EncNo", activity.encno);
		intent.putExtra("EncId", activity.encid);
		intent.putExtra("AppUserID", activity.AppUserID);
		intent.putExtra("Mobile", activity.mobileno);
		intent.putExtra("SpecDr", activity.specdr);
		intent.putExtra("RegId", activity.RegId);

		// The transition is set right after startActivity so it applies to this switch. finish
		// then removes the operation-notes screen, so Back from the case sheet does not return to
		// it.
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.slid_from_left,
				R.anim.slid_to_right);
		activity.finish();
	}
}
