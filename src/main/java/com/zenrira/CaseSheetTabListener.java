/*
 * Routes a tap on one of nine case-sheet menu rows to the matching inpatient screen. It copies the
 * patient and encounter details held on Doctors_NameSearch_IP_CaseSheetActivity into the new
 * intent, starts that screen and finishes the current one. Row 0 is handled on its own because it
 * alone adds a slide animation.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CaseSheetTabListener implements AdapterView.OnItemClickListener
{

	final Doctors_NameSearch_IP_CaseSheetActivity activity;
	CaseSheetTabListener(Doctors_NameSearch_IP_CaseSheetActivity activity){
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> adapter, View v, int pos, long l)
	{	
		// Stays null for any position outside 0 to 8, so such taps do nothing.
		Intent myIntent = null;

		switch (pos)
		{

		// Row 0 fills and starts its intent here and returns, so the shared block below never runs
		// for it. A new extra key must be added in both places.
		case 0:
			myIntent = new Intent(activity.getApplicationContext(), Doctors_NameSearch_IP_ChiefComplaintsActivity.class);
			myIntent.putExtra("Patient_Name", activity.patientName);
			myIntent.putExtra("Age", activity.age);
			myIntent.putExtra("Gender", activity.gender);
			myIntent.putExtra("Uhid", activity.uhid);
			myIntent.putExtra("Bed_No", activity.bedNo);
			myIntent.putExtra("Employee_ID", activity.employeeId);
			myIntent.putExtra("FirstName", activity.firstName);
			myIntent.putExtra("DoctorID", activity.doctorId);
			myIntent.putExtra("UserID", activity.userId);
			myIntent.putExtra("EncNo", activity.encNo);
			myIntent.putExtra("EncId", activity.encId);
			myIntent.putExtra("DrID", activity.drId);
			myIntent.putExtra("PatientName", activity.patientFullName);
			myIntent.putExtra("AppUserID", activity.appUserId);
			myIntent.putExtra("Mobile", activity.mobile);
			myIntent.putExtra("RegId",activity.regId);
			activity.startActivity(myIntent);
			// Must come right after startActivity for the slide-in and slide-out animations to
			// apply to this switch.
			activity.overridePendingTransition(R.anim.slid_from_right, R.anim.slid_to_left);
			// Finishing removes the case sheet from the back stack, so Back from the new screen
			// does not return here.
			activity.finish();
			return;

		case 1:
			myIntent = new Intent(activity.getApplicationContext(), Doctors_NameSearch_IP_ProgressNotesActivity.class);
			break;

		case 2:
			myIntent = new Intent(activity.getApplicationContext(), Doctors_NameSearch_IP_OperationNotesActivity.class);
			break;

		case 3:
			myIntent = new Intent(activity.getApplicationContext(), Doctors_NameSearch_IP_PlanOfCareActivity.class);
			break;

		case 4:
			myIntent = new Intent(activity.getApplicationContext(), Doctors_NameSearch_IP_PrescriptionNotesActivity.class);
			break;

		case 5:
			myIntent = new Intent(activity.getApplicationContext(), Doctors_NameSearch_IP_ProvisionalDiagnosisActivity.class);
			break;

		case 6:
			myIntent = new Intent(activity.getApplicationContext(), Doctors_NameSearch_IP_ServiceOrdersActivity.class);
			break;

		case 7:
			myIntent = new Intent(activity.getApplicationContext(), Doctors_NameSearch_IP_ExaminationNotesActivity.class);
			break;

		case 8:
			myIntent = new Intent(activity.getApplicationContext(), Doctors_NameSearch_IP_PatientHistoryActivity.class);
			break;
		}

		// Reached for rows 1 to 8; they use the default transition because no
		// overridePendingTransition call is made.
		if (myIntent != null)
		{
			// Same sixteen extras, with the same keys, as row 0 above.
			myIntent.putExtra("Patient_Name", activity.patientName);
			myIntent.putExtra("Age", activity.age);
			myIntent.putExtra("Gender", activity.gender);
			myIntent.putExtra("Uhid", activity.uhid);
			myIntent.putExtra("Bed_No", activity.bedNo);
			myIntent.putExtra("Employee_ID", activity.employeeId);
			myIntent.putExtra("FirstName",activity.firstName);
			myIntent.putExtra("DoctorID", activity.doctorId);
			myIntent.putExtra("UserID", activity.userId);
			myIntent.putExtra("EncNo", activity.encNo);
			myIntent.putExtra("EncId", activity.encId);
			myIntent.putExtra("DrID", activity.drId);
			myIntent.putExtra("PatientName", activity.patientFullName);
			myIntent.putExtra("AppUserID", activity.appUserId);
			myIntent.putExtra("Mobile", activity.mobile);
			myIntent.putExtra("RegId",activity.regId);
			activity.startActivity(myIntent);
			activity.finish();
		}
	}

}
