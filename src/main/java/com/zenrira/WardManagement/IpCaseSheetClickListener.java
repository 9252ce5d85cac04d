/*
 * Builds the same fifteen extras under the same keys as CaseSheetClickListener, so
 * Ward_CaseSheetActivity receives one layout of values whether it is opened from operation notes
 * or from the plan of care.
 */
package com.zenrira.WardManagement;

import android.content.Intent;
import android.view.View;


/**
 * Opens Ward_CaseSheetActivity with the patient and user extras from the plan-of-care screen, then
 * finishes that screen so Back skips it.
 */
class IpCaseSheetClickListener implements View.OnClickListener {
	final Ward_PlanOfcareActivity activity;

	IpCaseSheetClickListener(
			Ward_PlanOfcareActivity activity) {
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

		intent.putExtra("Employee_ID", activity.employeeId);

		intent.putExtra("FirstName", activity.firstName);

		intent.putExtra("DoctorID", activity.doctorId);
		intent.putExtra("UserID", activity.userId);
		intent.putExtra("EncNo", activity.encNo);
		intent.putExtra("EncId", activity.encId);
		intent.putExtra("AppUserID", activity.appUserId);
		intent.putExtra("Mobile", activity.mobile);
		intent.putExtra("SpecDr", activity.specDr);
		intent.putExtra("RegId", activity.regId);

		// Unlike CaseSheetClickListener, no overridePendingTransition call follows, so this switch
		// uses the default activity animation.
		activity.startActivity(intent);

		activity.finish();
	}
}
