/*
 * Item-click listener for a non-empty ward patient list. It stores the tapped patient on the
 * activity and copies three groups of values into extras: the logged-in user's fields, that
 * patient's fields, and the ward and floor. It then opens the patient menu screen with a
 * slide-from-right transition and finishes the list screen.
 */
package com.zenrira.WardManagement;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenrira.R;

class PatientItemClickListener implements AdapterView.OnItemClickListener
{
  final WardPatientFetchTask owner;
  
  PatientItemClickListener(WardPatientFetchTask owner)
  {
    this.owner = owner;
  }

  public void onItemClick(AdapterView paramAdapterView, View paramView, int pos, long id)
  {
    Intent intent = new Intent(owner.activity.getApplicationContext(), WardMngment_PatientMenuActivity.class);
    // The position indexes the activity's patients list directly. This matches the rows shown
    // because WardPatientFetchTask builds the adapter on that same list. The patient is also kept
    // on the activity, not only sent as extras.
    owner.activity.selectedPatient = owner.activity.patients.get(pos);
	intent.putExtra("Employee_ID", owner.activity.EmployeeId);
	intent.putExtra("FirstName", owner.activity.FirstName);			
	intent.putExtra("DoctorID", owner.activity.DoctorID);	
	intent.putExtra("UserID", owner.activity.UserID);
	intent.putExtra("AppUserID", owner.activity.AppUserID);
	intent.putExtra("Mobile", owner.activity.Mobile);	
	intent.putExtra("Patient_Name",owner.activity.selectedPatient.patientName);
	intent.putExtra("Age",owner.activity.selectedPatient.age);
	intent.putExtra("Gender",owner.activity.selectedPatient.gender);
	intent.putExtra("Uhid", owner.activity.selectedPatient.uhid);
	intent.putExtra("Bed_No",owner.activity.selectedPatient.bedNo);
	intent.putExtra("EncNo",owner.activity.selectedPatient.encNo);
	intent.putExtra("EncId", owner.activity.selectedPatient.encId);
	intent.putExtra("RegId", owner.activity.selectedPatient.regId);
	intent.putExtra("SpecDr",owner.activity.selectedPatient.doctorName);
	intent.putExtra("ward", owner.activity.ward);
	intent.putExtra("floor", owner.activity.floor);
	 
    owner.activity.startActivity(intent);
    owner.activity.overridePendingTransition(R.anim.slid_from_right, R.anim.slid_to_left);
	
    owner.activity.finish();
  }
}
