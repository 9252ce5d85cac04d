/*
 * Copies the name fields into Doctors_SearchPatients and validates them. It then requires
 * doctorSearchText to be set before it opens the doctor's patient listing and finishes the search
 * screen.
 */
package com.zenrira;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import common.util.text.builder.ViewUtils;

class SearchPatientsClickListener implements View.OnClickListener {

final Doctors_SearchPatients patients;

SearchPatientsClickListener(Doctors_SearchPatients act) {
this.patients = act;
}

@Override
public void onClick(View v) {

patients.patientName = ViewUtils.textOf(patients.nameEditText);
patients.doctorName = ViewUtils.textOf(patients.autoDoctor);

if (patients.validateInput()) {


  // A null doctorSearchText shows a centered toast and keeps the screen open. The typed doctorName
  // alone is not enough to continue.
  if(patients.doctorSearchText == null){

    Toast toast = Toast.makeText(patients.getApplicationContext(),"Please select doctor name from dropdown list",Toast.LENGTH_SHORT);
    toast.setGravity(Gravity.CENTER,0,0);
    toast.show();
  }else{

    Intent i = new Intent(patients.getApplicationContext(), Doctors_SearchbyNamePatientListingActivity.class);
    i.putExtra("Employee_ID", patients.employeeId);
    i.putExtra("FirstName", patients.firstName);
    i.putExtra("DoctorID", patients.doctorId);
    i.putExtra("UserID", patients.userId);
    i.putExtra("PatientName", patients.patientName);
    // DrID carries doctorSearchText, not the typed doctorName.
    i.putExtra("DrID", patients.doctorSearchText);
    i.putExtra("AppUserID", patients.appUserId);
    i.putExtra("Mobile", patients.mobile);
    patients.startActivity(i);

    patients.finish();

  }


}

}
}
