package com.zenrira;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import common.util.text.builder.ViewUtils;

/**
 * Opens the in-patient or out-patient menu for the tapped search result, then closes the search
 * screen.
 */
class PatientItemClickListener4 implements AdapterView.OnItemClickListener
{
	final SearchPatientListLoadTask outer;

	@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Every entry in patients must be a PatientRecord2, or this cast throws.
		outer.activity.selectedPatient = (PatientRecord2) outer.activity.patients.get(position);
		outer.activity.searchKey = outer.activity.selectedPatient.status;
		// Type "1" goes to the IP menu and any other value goes to the OP menu. The type must be
		// non-null.
		if (outer.activity.searchKey.equals("1"))
		{
			Intent intent = new Intent(outer.activity.getApplicationContext(), Others_IP_PatientMenuActivity.class);
			intent.putExtra("Employee_ID", outer.activity.employeeId);
			intent.putExtra("FirstName", outer.activity.firstName);
			intent.putExtra("DoctorID", outer.activity.doctorId);
			// UserID is set through ViewUtils. The bundle it returns carries visitRows under
			// "ARRAYLIST".
			Bundle bundle = ViewUtils.putExtraAndCreateBundle(intent,"UserID", outer.activity.userId);
			// visitRows must be Serializable for putSerializable to accept it.
			bundle.putSerializable("ARRAYLIST", outer.activity.visitRows);

			// The bundle is filled before it is attached under "BUNDLE".
			intent.putExtra("BUNDLE", bundle);
			intent.putExtra("Patient_Name", outer.activity.selectedPatient.patientName);
			intent.putExtra("Age", outer.activity.selectedPatient.age);
			intent.putExtra("Gender", outer.activity.selectedPatient.gender);
			intent.putExtra("Uhid", outer.activity.selectedPatient.uhid);
			intent.putExtra("Bed_No", outer.activity.selectedPatient.bedNo);
			intent.putExtra("EncNo", outer.activity.selectedPatient.encNo);
			intent.putExtra("EncId", outer.activity.selectedPatient.encId);
			intent.putExtra("RegId", outer.activity.selectedPatient.regId);
			outer.activity.startActivity(intent);
		}
		else
		{

			// The extras are identical to the IP branch. Key names must match the ones the menu
			// activities read.
			Intent intent = new Intent(outer.activity.getApplicationContext(), Others_OP_PatientMenuActivity.class);
			intent.putExtra("Employee_ID", outer.activity.employeeId);
			intent.putExtra("FirstName", outer.activity.firstName);
			intent.putExtra("DoctorID", outer.activity.doctorId);
			Bundle bundle = ViewUtils.putExtraAndCreateBundle(intent,"UserID", outer.activity.userId);
			bundle.putSerializable("ARRAYLIST", outer.activity.visitRows);
			intent.putExtra("BUNDLE", bundle);
			intent.putExtra("Patient_Name", outer.activity.selectedPatient.patientName);
			intent.putExtra("Age", outer.activity.selectedPatient.age);
			intent.putExtra("Gender", outer.activity.selectedPatient.gender);
			intent.putExtra("Uhid", outer.activity.selectedPatient.uhid);
			intent.putExtra("Bed_No", outer.activity.selectedPatient.bedNo);
			intent.putExtra("EncNo", outer.activity.selectedPatient.encNo);
			intent.putExtra("EncId", outer.activity.selectedPatient.encId);
			intent.putExtra("RegId", outer.activity.selectedPatient.regId);

			outer.activity.startActivity(intent);

		}
		// The search screen is finished on both branches, so Back skips it.
		outer.activity.finish();
	}

	PatientItemClickListener4(SearchPatientListLoadTask outer)
	{
		super();
		this.outer = outer;
	}
}
