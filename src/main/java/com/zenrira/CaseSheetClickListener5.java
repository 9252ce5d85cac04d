/*
 * Opens the case sheet screen for the patient shown on the progress notes screen by copying the
 * activity's patient, encounter and user fields into Intent extras under fixed keys. It then
 * finishes the current activity, so Back does not return to it. Two name keys are sent:
 * "Patient_Name" from patientName and "PatientName" from patientFullName.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;

class CaseSheetClickListener5 implements View.OnClickListener {

    final Doctors_NameSearch_IP_ProgressNotesActivity activity;

    CaseSheetClickListener5(final Doctors_NameSearch_IP_ProgressNotesActivity activity) {
        this.activity = activity;
    }

    public void onClick(final View v) {
        final Intent intent =
                new Intent(activity.getApplicationContext(), Doctors_NameSearch_IP_CaseSheetActivity.class);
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
        intent.putExtra("Mobile", activity.mobileNo);
        intent.putExtra("RegId", activity.regId);
        // The Intent is built with the application context but started from the activity, and
        // finish runs after startActivity.
        activity.startActivity(intent);
        activity.finish();
    }
}
