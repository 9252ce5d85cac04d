/*
 * Click handler that opens the outpatient case sheet from the chief-complaints screen. It passes
 * the patient, encounter and doctor details held by that activity as intent extras, then finishes
 * the current screen.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;

class OpenOpCaseSheetListener implements View.OnClickListener
{
	final Doctors_Uhid_OP_ChiefComplaintsActivity activity;
	
	OpenOpCaseSheetListener(Doctors_Uhid_OP_ChiefComplaintsActivity chiefComplaintsActivity)
	{
		activity = chiefComplaintsActivity;
	}

	@Override
	public void onClick(View view)
	{
		Intent intent = new Intent(activity.getApplicationContext(), Doctors_Uhid_OP_CaseSheetActivity.class);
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
		// Unlike the inpatient case-sheet listener, this one passes no RegId extra. The other keys
		// are the same.
		intent.putExtra("Mobile", activity.mobile);

		activity.startActivity(intent);
		activity.finish();
	}
	
}
