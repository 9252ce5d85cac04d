/*
 * Handles a tap on a row of the patient search results. It records the tapped patient on the
 * activity, then opens either the IP or the OP patient menu depending on that patient's status.
 * Both branches send the same extras: the user identity, the activity's visitRows inside a nested
 * bundle under "BUNDLE", and the patient's own details. The search screen finishes whichever
 * branch runs.
 */
package com.zenrira;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import common.util.text.builder.ViewUtils;

class PatientItemClickListener4 implements AdapterView.OnItemClickListener
{
	/**
	 * The listener reaches the activity through the load task, so task.activity must be set by the
	 * time a row is tapped.
	 */
	final SearchPatientListLoadTask task;

	@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Every entry in patients must be a PatientRecord2, or this cast throws.
		task.activity.selectedPatient = (PatientRecord2) task.activity.patients.get(position);
		// status also becomes the activity's searchKey, and it must not be null, because equals is
		// called on it next.
		task.activity.searchKey = task.activity.selectedPatient.status;
		// Only the exact string "1" opens the IP menu; any other status, such as "0" or "", goes
		// to the OP menu.
		if (task.activity.searchKey.equals("1"))
		{
			Intent intent = new Intent(task.activity.getApplicationContext(), Others_IP_PatientMenuActivity.class);
			intent.putExtra("Employee_ID", task.activity.employeeId);
			intent.putExtra("FirstName", task.activity.firstName);
			intent.putExtra("DoctorID", task.activity.doctorId);
			Bundle bundle = ViewUtils.putExtraAndCreateBundle(intent,"UserID", task.activity.userId);
			// visitRows goes in whole as a Serializable, so its elements must also be serializable
			// for the intent to be delivered.
			bundle.putSerializable("ARRAYLIST", task.activity.visitRows);

			intent.putExtra("BUNDLE", bundle);
			intent.putExtra("Patient_Name", task.activity.selectedPatient.patientName);
			intent.putExtra("Age", task.activity.selectedPatient.age);
			intent.putExtra("Gender", task.activity.selectedPatient.gender);
			intent.putExtra("Uhid", task.activity.selectedPatient.uhid);
			intent.putExtra("Bed_No", task.activity.selectedPatient.bedNo);
			intent.putExtra("EncNo", task.activity.selectedPatient.encNo);
			intent.putExtra("EncId", task.activity.selectedPatient.encId);
			intent.putExtra("RegId", task.activity.selectedPatient.regId);
			task.activity.startActivity(intent);
		}
		else
		{

			Intent intent = new Intent(task.activity.getApplicationContext(), Others_OP_PatientMenuActivity.class);
			intent.putExtra("Employee_ID", task.activity.employeeId);
			intent.putExtra("FirstName", task.activity.firstName);
			intent.putExtra("DoctorID", task.activity.doctorId);
			Bundle bundle = ViewUtils.putExtraAndCreateBundle(intent,"UserID", task.activity.userId);
			bundle.putSerializable("ARRAYLIST", task.activity.visitRows);
			intent.putExtra("BUNDLE", bundle);
			intent.putExtra("Patient_Name", task.activity.selectedPatient.patientName);
			intent.putExtra("Age", task.activity.selectedPatient.age);
			intent.putExtra("Gender", task.activity.selectedPatient.gender);
			intent.putExtra("Uhid", task.activity.selectedPatient.uhid);
			intent.putExtra("Bed_No", task.activity.selectedPatient.bedNo);
			intent.putExtra("EncNo", task.activity.selectedPatient.encNo);
			intent.putExtra("EncId", task.activity.selectedPatient.encId);
			intent.putExtra("RegId", task.activity.selectedPatient.regId);

			task.activity.startActivity(intent);

		}
		// Finishing after either start takes the search list off the back stack.
		task.activity.finish();
	}

	PatientItemClickListener4(SearchPatientListLoadTask task)
	{
		super();
		this.task = task;
	}
}
