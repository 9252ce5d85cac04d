/*
 * Click listener that leaves the prescription notes screen for the case sheet screen. It passes
 * the activity's patient, encounter and user fields as extras and then finishes the notes screen
 * so it leaves the back stack.
 */
package com.zenrira.WardManagement;

import android.content.Intent;
import android.view.View;


class PrescriptionNotesClickListener implements View.OnClickListener
{
  final Ward_PrescriptionNotesActivity activity;
  
  PrescriptionNotesClickListener(Ward_PrescriptionNotesActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View paramView)
  {
    // The local Intent named activity shadows the field, so every reference to the notes screen in
    // this method needs this.activity.
    Intent activity = new Intent(this.activity.getApplicationContext(), Ward_CaseSheetActivity.class);
    activity.putExtra("Patient_Name", this.activity.patientName);
    activity.putExtra("Age", this.activity.age);
	activity.putExtra("Gender", this.activity.gender);
	activity.putExtra("Uhid", this.activity.uhid);
	activity.putExtra("Bed_No",this.activity.bedNo);
	activity.putExtra("Employee_ID", this.activity.employeeId);
	activity.putExtra("FirstName", this.activity.firstName);			
	activity.putExtra("DoctorID", this.activity.doctorId);
	activity.putExtra("UserID", this.activity.userId);	
	activity.putExtra("EncNo",this.activity.encNo);
	activity.putExtra("EncId", this.activity.encId);
	activity.putExtra("AppUserID", this.activity.appUserId);
	activity.putExtra("Mobile", this.activity.mobile);
	activity.putExtra("SpecDr",this.activity.specDr);
	activity.putExtra("RegId", this.activity.regId);
    this.activity.startActivity(activity);
    this.activity.finish();
  }
}
