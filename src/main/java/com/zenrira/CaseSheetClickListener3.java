/*
 * Click handler that starts Doctors_NameSearch_IP_CaseSheetActivity with sixteen extras read from
 * the owning Doctors_NameSearch_IP_PrescriptionNotesActivity at click time, then finishes that
 * owner.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;

class CaseSheetClickListener3 implements View.OnClickListener {
    /**
     * The owner whose fields are read on each click, so values changed after construction are the
     * ones sent.
     */
    final Doctors_NameSearch_IP_PrescriptionNotesActivity activity;


    CaseSheetClickListener3(Doctors_NameSearch_IP_PrescriptionNotesActivity owner) {
        this.activity = owner;
    }


    @Override
    public void onClick(View v) {
        Intent i = new Intent(this.activity.getApplicationContext(), Doctors_NameSearch_IP_CaseSheetActivity.class);
        i.putExtra("Patient_Name", this.activity.patientFullName);
        i.putExtra("Age", this.activity.age);
        i.putExtra("Gender", this.activity.gender);
        i.putExtra("Uhid", this.activity.uhid);
        i.putExtra("Bed_No", this.activity.bedNo);
        i.putExtra("Employee_ID", this.activity.employeeId);
        i.putExtra("FirstName", this.activity.firstName);
        i.putExtra("DoctorID", this.activity.doctorId);
        i.putExtra("UserID", this.activity.userId);
        i.putExtra("EncNo", this.activity.encNo);
        i.putExtra("EncId", this.activity.encId);
        i.putExtra("DrID", this.activity.drId);
        i.putExtra("PatientName", this.activity.patientName);
        i.putExtra("AppUserID", this.activity.appUserId);
        i.putExtra("Mobile", this.activity.mobile);
        i.putExtra("RegId", this.activity.regId);
        this.activity.startActivity(i);
        // Finishing after the start call removes the notes screen from the back stack, so back on
        // the new screen does not return to it.
        this.activity.finish();
    }
}
