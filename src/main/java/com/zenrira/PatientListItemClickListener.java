/*
 * Opens a menu when a patient row from a name search is tapped. The tapped PatientRecord2 becomes
 * the activity's selectedPatient and its status is copied to patientStatus. Status "1" or visit
 * type "I" goes to openPatientMenu. Any other patient starts
 * Doctors_NameSearch_OP_PatientMenuActivity with the doctor's and the patient's details as extras
 * and finishes the search activity.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class PatientListItemClickListener implements AdapterView.OnItemClickListener {
    final PatientSearchTask listing;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int indexInList, long id) {
        Doctors_SearchbyNamePatientListingActivity activity = this.listing.activity;
        // indexInList indexes patients directly, so the list rows must keep that order with no
        // header rows shifting positions.
        activity.selectedPatient = (PatientRecord2) activity.patients.get(indexInList);
        activity = this.listing.activity;
        activity.patientStatus = activity.selectedPatient.status;
        // Because the check short-circuits, visitType is read only when status is not "1".
        if (activity.patientStatus.equals("1") || this.listing.activity.selectedPatient.visitType.equals("I")) {
            Doctors_SearchbyNamePatientListingActivity.openPatientMenu(this.listing.activity);
            return;
        }
        activity = this.listing.activity;
        Intent intent = new Intent(activity, Doctors_NameSearch_OP_PatientMenuActivity.class);
        intent.putExtra("Employee_ID", activity.employeeId);
        intent.putExtra("FirstName", activity.firstName);
        intent.putExtra("DoctorID", activity.doctorId);
        intent.putExtra("UserID", activity.userId);
        intent.putExtra("DrID", activity.drId);
        intent.putExtra("AppUserID", activity.appUserId);
        intent.putExtra("Mobile", activity.mobile);
        intent.putExtra("PatientName", activity.patientName);
        intent.putExtra("Patient_Name", activity.selectedPatient.patientName);
        intent.putExtra("Age", activity.selectedPatient.age);
        intent.putExtra("Gender", activity.selectedPatient.gender);
        intent.putExtra("Uhid", activity.selectedPatient.uhid);
        intent.putExtra("Bed_No", activity.selectedPatient.bedNo);
        intent.putExtra("EncNo", activity.selectedPatient.encNo);
        intent.putExtra("EncId", activity.selectedPatient.encId);
        intent.putExtra("RegId", activity.selectedPatient.regId);
        activity.startActivity(intent);
        // Finishing takes the search screen off the back stack, so pressing back from the menu
        // does not return to it.
        activity.finish();
    }

    PatientListItemClickListener(PatientSearchTask listing) {
        this.listing = listing;
    }
}
