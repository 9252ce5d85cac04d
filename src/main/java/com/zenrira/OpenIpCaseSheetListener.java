/*
 * Click handler that moves from the inpatient examination-notes screen to the inpatient case
 * sheet. It copies the patient, encounter and doctor identifiers held by the activity into intent
 * extras, then finishes the current screen.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;

class OpenIpCaseSheetListener implements View.OnClickListener
{
	final Doctors_Uhid_IP_ExaminationNotesActivity activity;
	
	OpenIpCaseSheetListener(Doctors_Uhid_IP_ExaminationNotesActivity examinationNotesActivity)
	{
		activity = examinationNotesActivity;
	}

	@Override
	public void onClick(View view)
	{
		Intent intent = new Intent(activity.getApplicationContext(), Doctors_Uhid_IP_CaseSheetActivity.class);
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
		intent.putExtra("RegId", activity.regId);

		activity.startActivity(intent);
		// Finishing removes the notes screen from the back stack, so leaving the case sheet does
		// not return to it.
		activity.finish();
	}
	
}
