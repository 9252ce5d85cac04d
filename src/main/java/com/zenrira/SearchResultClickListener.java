package com.zenrira;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import common.util.text.builder.ViewUtils;

/**
 * Handles a tap on a patient search result: stores the chosen record on the activity, then opens a
 * patient menu screen with the doctor and patient details as extras.
 */
class SearchResultClickListener implements AdapterView.OnItemClickListener 
{ 
	final PatientSearchTask2 holder;
	SearchResultClickListener(PatientSearchTask2 holder) 
	{
		this.holder=holder;
	} 

	public void onItemClick(AdapterView<?> parent, final View viewClicked, 
		  int position, long id) { 

		// position indexes activity.patients directly, so that list must be the one backing the
		// adapter, in the same order.
		holder.activity.selectedPatient = (PatientRecord2)holder.activity.patients.get(position);
		// The record's status becomes searchKey, which picks the target screen below.
		holder.activity.searchKey=holder.activity.selectedPatient.status;
		Log.d("Status",holder.activity.searchKey);
		// status "1" opens the in-patient menu, anything else the out-patient menu
		if(holder.activity.searchKey.equals("1"))
		{
			Log.d("statusif",holder.activity.searchKey);
			Intent intent = new Intent(holder.activity.getApplicationContext(), Others_NameSearch_IP_PatientMenuActivity.class);
	        intent.putExtra("Employee_ID", holder.activity.employeeId);
	        intent.putExtra("FirstName", holder.activity.firstName);
	        intent.putExtra("DoctorID", holder.activity.doctorId);
	        intent.putExtra("UserID", holder.activity.userId);
			Bundle dataBundle = ViewUtils.putExtraAndCreateBundle(intent, "DrID", holder.activity.drId);
			// visitRows travel inside the "BUNDLE" extra under "ARRAYLIST", so the receiving
			// screen must read them from that bundle, not from the intent.
			dataBundle.putSerializable("ARRAYLIST",holder.activity.visitRows);
			intent.putExtra("BUNDLE",dataBundle);	
			intent.putExtra("PatientName", holder.activity.patientName);		
			intent.putExtra("Patient_Name", holder.activity.selectedPatient.patientName);
			intent.putExtra("Age", holder.activity.selectedPatient.age);
			intent.putExtra("Gender", holder.activity.selectedPatient.gender);
			intent.putExtra("Uhid", holder.activity.selectedPatient.uhid);
			intent.putExtra("Bed_No", holder.activity.selectedPatient.bedNo);
			intent.putExtra("EncNo", holder.activity.selectedPatient.encNo);
		    intent.putExtra("EncId", holder.activity.selectedPatient.encId); 
		    intent.putExtra("RegId", holder.activity.selectedPatient.regId); 
		    holder.activity.startActivity(intent);
		    // finish() removes the search screen from the back stack, so Back from the menu does
		    // not return here.
		    holder.activity.finish();
	    	       	    	      	
		}
		else
		{
			Log.d("statuselse",holder.activity.searchKey);
			// Both branches send the same extra keys and differ only in the target screen, so a
			// key added to one branch must be added to the other.
			Intent intent = new Intent(holder.activity,Others_NameSearch_OP_PatientMenuActivity.class);
	        intent.putExtra("Employee_ID", holder.activity.employeeId);
	        intent.putExtra("FirstName", holder.activity.firstName);
	        intent.putExtra("DoctorID", holder.activity.doctorId);
	        intent.putExtra("UserID", holder.activity.userId);
			Bundle dataBundle = ViewUtils.putExtraAndCreateBundle(intent, "DrID", holder.activity.drId);
			dataBundle.putSerializable("ARRAYLIST",holder.activity.visitRows);
			intent.putExtra("BUNDLE",dataBundle);	
			intent.putExtra("PatientName", holder.activity.patientName);		
			intent.putExtra("Patient_Name", holder.activity.selectedPatient.patientName);
			intent.putExtra("Age", holder.activity.selectedPatient.age);
			intent.putExtra("Gender", holder.activity.selectedPatient.gender);
			intent.putExtra("Uhid", holder.activity.selectedPatient.uhid);
			intent.putExtra("Bed_No", holder.activity.selectedPatient.bedNo);
			intent.putExtra("EncNo", holder.activity.selectedPatient.encNo);
		    intent.putExtra("EncId", holder.activity.selectedPatient.encId); 
		    intent.putExtra("RegId", holder.activity.selectedPatient.regId); 	
		    holder.activity.startActivity(intent);
			holder.activity.finish();

		}

	} 
}
