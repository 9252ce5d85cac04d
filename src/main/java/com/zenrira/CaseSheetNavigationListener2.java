/*
 * Opens the OP case sheet screen for the patient shown on the progress notes screen. It copies
 * sixteen patient, encounter and user values from the activity into intent extras, then closes the
 * current screen. The activity holds all the values, and this listener only reads them at click
 * time.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;

class CaseSheetNavigationListener2 implements View.OnClickListener {
    final Doctors_NameSearch_OP_ProgressNotesActivity activity;

    CaseSheetNavigationListener2(Doctors_NameSearch_OP_ProgressNotesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(
                activity.getApplicationContext(),
                Doctors_NameSearch_OP_CaseSheetActivity.class);

        // Both "Patient_Name" (from patientName) and "PatientName" (from patientFullName) are
        // sent, taken from two separate fields.
        intent.putExtra("Patient_Name", activity.patientName);
        intent.putExtra("Age", activity.age);
        intent.putExtra("Gender", activity.gender);
        intent.putExtra("Uhid", activity.uhid);
        intent.putExtra("Bed_No", activity.bedNo);
        intent.putExtra("Employee_ID", activity.employeeId);
        intent.putExtra("FirstName", activity.firstName);
        intent.putExtra("DoctorID", activity.doctorId);
        intent.putExtra("UserID", activity.userId);
        intent.putExtra("EncNo", activity.encNo);
        intent.putExtra("EncId", activity.encId);
        intent.putExtra("DrID", activity.drId);
        intent.putExtra("PatientName", activity.patientFullName);
        intent.putExtra("AppUserID", activity.appUserId);
        intent.putExtra("Mobile", activity.mobile);
        intent.putExtra("RegId", activity.regId);

        activity.startActivity(intent);
        // finish() removes the progress notes screen from the back stack, so Back from the case
        // sheet does not return here.
        activity.finish();
    }
}
