/*
 * Opens the in-patient menu for a tapped patient row. It reaches the list screen through the
 * owning IpPatientListTask's activity and stores the tapped PatientRecord in that activity's
 * selectedPatient field. It then forwards user and patient values as extras, starts the menu with
 * a slide and finishes the list screen.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class PatientItemClickListener implements AdapterView.OnItemClickListener{

    final IpPatientListTask owner;

    PatientItemClickListener(IpPatientListTask ipPatientListTask) {

        owner = ipPatientListTask;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent(owner.activity.getApplicationContext(), IP_PatientMenuActivity.class);
        // position indexes patients directly, so the rows shown must follow the order of patients;
        // the cast fails if an element is not a PatientRecord.
        owner.activity.selectedPatient = (PatientRecord) owner.activity.patients.get(position);
        intent.putExtra("Employee_ID",owner.activity.employeeId);
        intent.putExtra("FirstName",owner.activity.firstName);
        intent.putExtra("DoctorID",owner.activity.doctorId);
        intent.putExtra("UserID",owner.activity.userId);
        intent.putExtra("AppUserID",owner.activity.appUserId);
        intent.putExtra("Mobile",owner.activity.mobile);

        intent.putExtra("Patient_Name", owner.activity.selectedPatient.patientName);
        intent.putExtra("Age", owner.activity.selectedPatient.age);
        intent.putExtra("Gender", owner.activity.selectedPatient.gender);
        intent.putExtra("Uhid", owner.activity.selectedPatient.uhid);
        intent.putExtra("Bed_No", owner.activity.selectedPatient.bedNo);
        intent.putExtra("EncNo",owner.activity.selectedPatient.encNo);
        intent.putExtra("EncId",owner.activity.selectedPatient.encId);
        intent.putExtra("RegId",owner.activity.selectedPatient.regId);
        // SpecDr carries the logged-in firstName, not a value from the patient record.
        intent.putExtra("SpecDr", owner.activity.firstName);
        owner.activity.startActivity(intent);
        owner.activity.overridePendingTransition(R.anim.slid_from_right, R.anim.slid_to_left);
        owner.activity.finish();
    }
}
