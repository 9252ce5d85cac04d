package com.zenrira;

import android.content.Intent;
import android.view.View;

/**
 * Jumps from OP plan of care to the OP case sheet, carrying patient and user extras.
 */
class OPPlanOfCareCaseSheetClickListener implements View.OnClickListener
{

	final Doctors_NameSearch_OP_PlanOfCareActivity activity;

	OPPlanOfCareCaseSheetClickListener(Doctors_NameSearch_OP_PlanOfCareActivity activity)
	{
		this.activity = activity;
	}

	@Override public void onClick(View arg0)
	{
		Intent intent = new Intent(activity.getApplicationContext(),Doctors_NameSearch_OP_CaseSheetActivity.class);
		// Two name fields are forwarded: patientName2 under "Patient_Name" and patientName under
		// "PatientName".
		intent.putExtra("Patient_Name", activity.patientName2);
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
		intent.putExtra("DrID",activity. drId);
		intent.putExtra("PatientName",activity. patientName);
		intent.putExtra("AppUserID",activity. appUserId);
		intent.putExtra("Mobile",activity. mobile);
		intent.putExtra("RegId",activity. regId);
		activity.startActivity(intent);
		// Finished after starting, so Back does not return to plan of care.
		activity.finish();
	}

}
