/*
 * Searches for patients: the typed patient and doctor names are copied into the activity, the
 * activity's validateInput is run, and doctorSearchText must then be non-null or a toast asks for
 * a doctor from the dropdown. On success the listing activity is started with the user's identity
 * and the search values as extras, and this screen is finished.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import common.util.text.builder.ViewUtils;

class SearchPatientsClickListener2 implements View.OnClickListener {
    final Doctors_SearchPatients patients;

    SearchPatientsClickListener2(Doctors_SearchPatients patients) {
        this.patients = patients;
    }

    public void onClick(View view) {
        Doctors_SearchPatients searchPatients = this.patients;
        // Stored on the activity first, so the PatientName extra below carries the current text.
        searchPatients.patientName = ViewUtils.textOf(searchPatients.nameEditText);

        searchPatients = this.patients;
        searchPatients.doctorName = ViewUtils.textOf(searchPatients.autoDoctor);

        if (this.patients.validateInput()) {
            Doctors_SearchPatients current = this.patients;
            // Null here stops the search even when the typed text passed validation.
            if (current.doctorSearchText == null) {
                Toast toast = Toast.makeText(current.getApplicationContext(), "Please select doctor name from dropdown list", Toast.LENGTH_SHORT);
                toast.setGravity(17, 0, 0);
                toast.show();
            } else {
                Intent intent = new Intent(this.patients.getApplicationContext(), Doctors_SearchbyNamePatientListingActivity.class);

                intent.putExtra("Employee_ID", this.patients.employeeId);
                intent.putExtra("FirstName", this.patients.firstName);
                intent.putExtra("DoctorID", this.patients.doctorId);
                intent.putExtra("UserID", this.patients.userId);
                intent.putExtra("PatientName", this.patients.patientName);
                // DrID carries doctorSearchText, not the typed doctorName.
                intent.putExtra("DrID", this.patients.doctorSearchText);
                intent.putExtra("AppUserID", this.patients.appUserId);
                intent.putExtra("Mobile", this.patients.mobile);
                this.patients.startActivity(intent);
                // Finishing removes the search screen, so Back from the listing does not return to
                // it.
                this.patients.finish();
            }
        }
    }
}
