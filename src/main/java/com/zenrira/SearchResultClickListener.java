/*
 * Item-click handler for patient search results that records the tapped patient on the search
 * activity and opens a patient menu for it. A status of "1" leads to the in-patient menu and any
 * other status to the out-patient menu. Both branches send the same extras: the logged-in user's
 * ids, a bundle holding DrID and the visit rows, and the chosen patient's details. The search
 * activity is finished once the new screen starts.
 */
package com.zenrira;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import common.util.text.builder.ViewUtils;

class SearchResultClickListener implements AdapterView.OnItemClickListener 
{ 
	final PatientSearchTask2 task;
	SearchResultClickListener(PatientSearchTask2 task) 
	{
		this.task=task;
	} 

	public void onItemClick(AdapterView<?> parent, final View viewClicked, 
		  int position, long id) { 

		// position indexes the activity's patients list directly, so that list must match the rows
		// shown, and every element must be a PatientRecord2 for the cast.
		task.activity.selectedPatient = (PatientRecord2)task.activity.patients.get(position);
		// searchKey is overwritten with the tapped patient's status; a null status would fail at
		// the equals check that picks the menu.
		task.activity.searchKey=task.activity.selectedPatient.status;
		Log.d("Status",task.activity.searchKey);
		// status "1" opens the in-patient menu, anything else the out-patient menu
		if(task.activity.searchKey.equals("1"))
		{
			Log.d("statusif",task.activity.searchKey);
			Intent intent = new Intent(task.activity.getApplicationContext(), Others_NameSearch_IP_PatientMenuActivity.class);
	        intent.putExtra("Employee_ID", task.activity.employeeId);
	        intent.putExtra("FirstName", task.activity.firstName);
	        intent.putExtra("DoctorID", task.activity.doctorId);
	        intent.putExtra("UserID", task.activity.userId);
			// The bundle returned here also gets visitRows under "ARRAYLIST" and travels as the
			// "BUNDLE" extra, so the menu screen reads the list from inside that bundle.
			Bundle dataBundle = ViewUtils.putExtraAndCreateBundle(intent, "DrID", task.activity.drId);
			dataBundle.putSerializable("ARRAYLIST",task.activity.visitRows);
			intent.putExtra("BUNDLE",dataBundle);	
			// PatientName carries the search activity's own patientName field, separate from
			// Patient_Name, which carries the tapped patient's name.
			intent.putExtra("PatientName", task.activity.patientName);		
			intent.putExtra("Patient_Name", task.activity.selectedPatient.patientName);
			intent.putExtra("Age", task.activity.selectedPatient.age);
			intent.putExtra("Gender", task.activity.selectedPatient.gender);
			intent.putExtra("Uhid", task.activity.selectedPatient.uhid);
			intent.putExtra("Bed_No", task.activity.selectedPatient.bedNo);
			intent.putExtra("EncNo", task.activity.selectedPatient.encNo);
		    intent.putExtra("EncId", task.activity.selectedPatient.encId); 
		    intent.putExtra("RegId", task.activity.selectedPatient.regId); 
		    task.activity.startActivity(intent);
		    task.activity.finish();
	    	       	    	      	
		}
		else
		{
			Log.d("statuselse",task.activity.searchKey);
			// This branch builds the intent from the activity itself rather than the application
			// context; its extras match the in-patient branch key for key.
			Intent intent = new Intent(task.activity,Others_NameSearch_OP_PatientMenuActivity.class);
	        intent.putExtra("Employee_ID", task.activity.employeeId);
	        intent.putExtra("FirstName", task.activity.firstName);
	        intent.putExtra("DoctorID", task.activity.doctorId);
	        intent.putExtra("UserID", task.activity.userId);
			Bundle dataBundle = ViewUtils.putExtraAndCreateBundle(intent, "DrID", task.activity.drId);
			dataBundle.putSerializable("ARRAYLIST",task.activity.visitRows);
			intent.putExtra("BUNDLE",dataBundle);	
			intent.putExtra("PatientName", task.activity.patientName);		
			intent.putExtra("Patient_Name", task.activity.selectedPatient.patientName);
			intent.putExtra("Age", task.activity.selectedPatient.age);
			intent.putExtra("Gender", task.activity.selectedPatient.gender);
			intent.putExtra("Uhid", task.activity.selectedPatient.uhid);
			intent.putExtra("Bed_No", task.activity.selectedPatient.bedNo);
			intent.putExtra("EncNo", task.activity.selectedPatient.encNo);
		    intent.putExtra("EncId", task.activity.selectedPatient.encId); 
		    intent.putExtra("RegId", task.activity.selectedPatient.regId); 	
		    task.activity.startActivity(intent);
			task.activity.finish();

		}

	} 
}
