/*
 * Moves from the OP plan of care screen to the OP case sheet screen, forwarding patient, encounter
 * and user fields as extras, then finishes the current screen. The keys do not follow the field
 * names: for example, agevalue goes out as "Age" and usrId as "UserID". A receiver must therefore
 * look values up by key, not by field name.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;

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
		// Two name fields are forwarded: patient_name under "Patient_Name" and patientname under
		// "PatientName".
		intent.putExtra("Patient_Name", activity.patient_name);
		intent.putExtra("Age", activity.agevalue);
		intent.putExtra("Gender", activity.gendervalue);
		intent.putExtra("Uhid", activity.uhid);
		intent.putExtra("Bed_No", activity.bedno);
		intent.putExtra("Employee_ID", activity.employeeid);
		intent.putExtra("FirstName", activity.firstName);
		intent.putExtra("DoctorID", activity.doctorid);
		intent.putExtra("UserID", activity.usrId);
		intent.putExtra("EncNo", activity.encNo);
		intent.putExtra("EncId", activity.encId);
		// drId goes out as "DrID" alongside doctorid as "DoctorID", and both are forwarded.
		intent.putExtra("DrID",activity. drId);
		intent.putExtra("PatientName",activity.patientname);
		intent.putExtra("AppUserID",activity. appUserId);
		intent.putExtra("Mobile",activity. mobile);
		intent.putExtra("RegId",activity. regId);
		activity.startActivity(intent);
		activity.finish();
	}

}
