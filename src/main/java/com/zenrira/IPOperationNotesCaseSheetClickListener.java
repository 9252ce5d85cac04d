/*
 * Switches from the operation notes screen to the case sheet screen, copying the activity's
 * patient, encounter and user fields into intent extras under fixed string keys. The current
 * activity then finishes, so Back does not return to it.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;

class IPOperationNotesCaseSheetClickListener implements View.OnClickListener
{
	final Doctors_Uhid_IP_OperationNotesActivity activity;

	IPOperationNotesCaseSheetClickListener(Doctors_Uhid_IP_OperationNotesActivity activity)
	{
		this.activity = activity;
	}

	@Override public void onClick(View arg0)
	{
		Intent intent = new Intent(activity.getApplicationContext(),Doctors_Uhid_IP_CaseSheetActivity.class);
		intent.putExtra("Patient_Name", activity.patientName);
		intent.putExtra("Age", activity.age);
		intent.putExtra("Gender", activity.gender);
		intent.putExtra("Uhid", activity.uhid);
		// The "Bed_No" key carries bedOrMobile, so the receiver gets whatever that field holds.
		intent.putExtra("Bed_No", activity.bedOrMobile);
		intent.putExtra("Employee_ID", activity.employeeId);
		intent.putExtra("FirstName", activity.firstName);
		intent.putExtra("DoctorID", activity.doctorId);
		intent.putExtra("UserID", activity.userId);
		intent.putExtra("EncNo", activity.encNo);
		intent.putExtra("EncId", activity.encId);
		intent.putExtra("AppUserID",activity. appUserId);
		intent.putExtra("Mobile",activity. mobile);
		intent.putExtra("RegId",activity. regId);
		activity.startActivity(intent);
		activity.finish();
	}

}
