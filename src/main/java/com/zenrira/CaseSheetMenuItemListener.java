/*
 * Turns a tap on the case-sheet menu list into navigation. The row position picks one of nine
 * target screens. The owning activity's patient, encounter and user fields are copied into the
 * Intent as string-keyed extras, the target is started, and the owning activity finishes.
 * Positions 0 through 8 each map to exactly one target; any other position returns before an
 * Intent is built.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CaseSheetMenuItemListener implements AdapterView.OnItemClickListener
{
	/**
	 * Provides the launch context and every extra value. Its fields are read at tap time, so the
	 * extras carry whatever the activity holds at that moment.
	 */
	final Doctors_Uhid_IP_CaseSheetActivity activity;

	CaseSheetMenuItemListener(Doctors_Uhid_IP_CaseSheetActivity activity)
	{
		this.activity = activity;
	}

	@SuppressWarnings("rawtypes")
	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		Intent myActivity;
		switch (position)
		{
		case 0:
			myActivity = new Intent(activity.getApplicationContext(), Doctors_Uhid_IP_ChiefComplaintsActivity.class);
			break;

		case 1:
			myActivity = new Intent(activity.getApplicationContext(), Doctors_Uhid_IP_ProgressNotesActivity.class);
			break;

		case 2:
			myActivity = new Intent(activity.getApplicationContext(), Doctors_Uhid_IP_OperationNotesActivity.class);
			break;

		case 3:
			myActivity = new Intent(activity.getApplicationContext(), Doctors_Uhid_IP_PlanOfCareActivity.class);
			break;

		case 4:
			myActivity = new Intent(activity.getApplicationContext(), Doctors_Uhid_IP_PrescriptionNotesActivity.class);
			break;

		case 5:
			myActivity = new Intent(activity.getApplicationContext(), Doctors_Uhid_IP_ProvisionalDiagnosisActivity.class);
			break;

		case 6:
			myActivity = new Intent(activity.getApplicationContext(), Doctors_Uhid_IP_ServiceOrdersActivity.class);
			break;

		case 7:
			myActivity = new Intent(activity.getApplicationContext(), Doctors_Uhid_IP_ExaminationNotesActivity.class);
			break;

		case 8:
			myActivity = new Intent(activity.getApplicationContext(), Doctors_Uhid_IP_PatientHistoryActivity.class);
			break;

		// Any position outside 0 to 8 returns here, so no screen opens and the current activity
		// stays open.
		default:
			return;
		}
		myActivity.putExtra("Patient_Name", activity.patientName);
		myActivity.putExtra("Age", activity.age);
		myActivity.putExtra("Gender",activity.gender);
		myActivity.putExtra("Uhid", activity.uhid);
		myActivity.putExtra("Bed_No",activity.bedNo);
		myActivity.putExtra("Employee_ID", activity.employeeId);
		myActivity.putExtra("FirstName", activity.firstName);
		myActivity.putExtra("DoctorID", activity.doctorId);
		myActivity.putExtra("UserID", activity.userId);
		myActivity.putExtra("EncNo", activity.encNo);
		myActivity.putExtra("EncId", activity.encId);
		myActivity.putExtra("AppUserID", activity.appUserId);
		myActivity.putExtra("Mobile", activity.mobile);
		myActivity.putExtra("RegId", activity.regId);
		activity.startActivity(myActivity);
		// Finishing after startActivity removes this screen from the back stack, so pressing Back
		// from the target does not return here.
		activity.finish();
	}
}
