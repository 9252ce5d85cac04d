/*
 * Opens the inpatient case sheet for the current patient. It copies the host activity's patient,
 * encounter and user fields into intent extras, then closes the host.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;

class CaseSheetClickListener implements View.OnClickListener {
	
	final Doctors_NameSearch_IP_PatientHistoryActivity activity;
	
	 CaseSheetClickListener (Doctors_NameSearch_IP_PatientHistoryActivity activity) {
		this.activity = activity;
		
	}
	
	// on this button click
    @Override
	public void onClick(View v) {
    	Intent myIntent = new Intent(activity.getApplicationContext(), Doctors_NameSearch_IP_CaseSheetActivity.class);
    	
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
    	// "PatientName" carries searchName while "Patient_Name" carries patientName; keys are case
    	// sensitive, so these are two separate values to the receiver.
    	myIntent.putExtra("PatientName", activity.searchName);
    	myIntent.putExtra("AppUserID", activity.appUserId);
    	myIntent.putExtra("Mobile", activity.mobile);
    	myIntent.putExtra("RegId", activity.regId);
		
    	activity.startActivity(myIntent);
    	// Finishing right after starting removes this screen from the back stack, so Back from the
    	// case sheet does not return here.
    	activity.finish();
		
	}

	
}
