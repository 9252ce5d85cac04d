/*
 * Moves from the outpatient prescription notes screen to the case sheet screen on click. The
 * patient's name, age, gender, UHID, bed number and encounter number and id are copied into intent
 * extras, along with the user's employee, doctor, user and app-user ids, first name and mobile. It
 * then finishes this screen, removing it from the back stack.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;

class PrescriptionToCaseSheetListener implements View.OnClickListener {
    final Doctors_Uhid_OP_PrescriptionNotesActivity activity;

    PrescriptionToCaseSheetListener(Doctors_Uhid_OP_PrescriptionNotesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent myIntent = new Intent(activity.getApplicationContext(), Doctors_Uhid_OP_CaseSheetActivity.class);
        myIntent.putExtra("Patient_Name", activity.patientName);
        myIntent.putExtra("Age", activity.age);
        myIntent.putExtra("Gender", activity.gender);
        myIntent.putExtra("Uhid", activity.uhid);
        myIntent.putExtra("Bed_No", activity.bedNo);
        myIntent.putExtra("Employee_ID", activity.employeeId);
        myIntent.putExtra("FirstName", activity.firstName);
        myIntent.putExtra("DoctorID", activity.doctorId);
        myIntent.putExtra("UserID", activity.userId);
        myIntent.putExtra("EncNo", activity.encNo);
        myIntent.putExtra("EncId", activity.encId);
        myIntent.putExtra("AppUserID", activity.appUserId);
        myIntent.putExtra("Mobile", activity.mobile);
        activity.startActivity(myIntent);
        activity.finish();

    }
}
