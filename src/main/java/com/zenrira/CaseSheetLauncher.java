/*
 * Handles a click on the prescription notes screen by opening the case sheet screen. It copies
 * sixteen patient, encounter and user values from the launching activity into the intent extras,
 * then closes the launching activity.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;

class CaseSheetLauncher implements View.OnClickListener {
    final Doctors_NameSearch_OP_PrescriptionNotesActivity activity;

    CaseSheetLauncher(Doctors_NameSearch_OP_PrescriptionNotesActivity prescription) {
        super();
        this.activity = prescription;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity.getApplicationContext(), Doctors_NameSearch_OP_CaseSheetActivity.class);
        // Both Patient_Name and PatientName are sent, filled from patientName and patientFullName
        // respectively, so the two keys can carry different values.
        intent.putExtra("Patient_Name", this.activity.patientName);
        intent.putExtra("Age", this.activity.age);
        intent.putExtra("Gender", this.activity.gender);
        intent.putExtra("Uhid", this.activity.uhid);
        intent.putExtra("Bed_No", this.activity.bedNo);
        intent.putExtra("Employee_ID", this.activity.employeeId);
        intent.putExtra("FirstName", this.activity.firstName);
        intent.putExtra("DoctorID", this.activity.doctorId);
        intent.putExtra("UserID", this.activity.userId);
        intent.putExtra("EncNo", this.activity.encNo);
        intent.putExtra("EncId", this.activity.encId);
        intent.putExtra("DrID", this.activity.drId);
        intent.putExtra("PatientName", this.activity.patientFullName);
        intent.putExtra("AppUserID", this.activity.appUserId);
        intent.putExtra("Mobile", this.activity.mobile);
        intent.putExtra("RegId", this.activity.regId);
        this.activity.startActivity(intent);
        // Calling finish() after startActivity removes the notes screen from the back stack, so
        // Back on the case sheet does not return to it.
        this.activity.finish();
    }
}
