/*
 * Click handler that copies fifteen patient, encounter and user fields from the operation notes
 * screen into string-keyed extras for IP_CaseSheetActivity. It then starts that activity, plays a
 * slide-from-left transition, and finishes the notes screen.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;

/**
 * Returns from the operation notes to the IP case sheet.
 */

class OperationNotesToCaseSheetListener implements
		View.OnClickListener {
	final OperationNotesActivity activity;

	OperationNotesToCaseSheetListener(final OperationNotesActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		// The intent is built on the application context, but it is started through the activity,
		// so no new-task flag is needed.
		final Intent intent = new Intent(this.activity.getApplicationContext(), IP_CaseSheetActivity.class);
		intent.putExtra("Patient_Name", this.activity.patientName);
		intent.putExtra("Age", this.activity.age);
		intent.putExtra("Gender", this.activity.gender);
		intent.putExtra("Uhid", this.activity.uhid);
		intent.putExtra("Bed_No", this.activity.bedNo);
		intent.putExtra("Employee_ID", this.activity.employeeId);
		intent.putExtra("FirstName", this.activity.firstName);
		intent.putExtra("DoctorID", this.activity.doctorId);
		intent.putExtra("UserID", this.activity.userId);
		intent.putExtra("EncNo", this.activity.encNo);
		intent.putExtra("EncId", this.activity.encId);
		intent.putExtra("AppUserID", this.activity.appUserId);
		intent.putExtra("Mobile", this.activity.mobile);
		intent.putExtra("SpecDr", this.activity.specDr);
		// The keys are literal strings, so a misspelt key here silently leaves that extra missing
		// on the receiving side.
		intent.putExtra("RegId", this.activity.regId);
		this.activity.startActivity(intent);
		// Apply the Sliding effect
		this.activity.overridePendingTransition(R.anim.slid_from_left, R.anim.slid_to_right);
		// overridePendingTransition takes effect only when called right after startActivity;
		// finish then removes the notes screen so back does not return to it.
		this.activity.finish();
	}

}
