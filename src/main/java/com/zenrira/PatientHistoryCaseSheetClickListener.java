/*
 * Opens the OP case sheet screen, passing the patient history activity's _Case patient fields with
 * its encounter and user values as extras. It then finishes the history activity.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;

class PatientHistoryCaseSheetClickListener implements android.view.View.OnClickListener
{
    final Doctors_Uhid_OP_PatientHistoryActivity activity;

    PatientHistoryCaseSheetClickListener(Doctors_Uhid_OP_PatientHistoryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity.getApplicationContext(), Doctors_Uhid_OP_CaseSheetActivity.class);
        // Values are read at click time, so the extras carry whatever the fields hold then.
        i.putExtra("Patient_Name", activity.patientName_Case);
        i.putExtra("Age", activity.age_Case);
        i.putExtra("Gender", activity.gender_Case);
        i.putExtra("Uhid", activity.uhid_Case);
        i.putExtra("Bed_No", activity.bedNo_Case);
        i.putExtra("Employee_ID", activity.employeeId);
        i.putExtra("FirstName", activity.firstName);
        i.putExtra("DoctorID", activity.doctorId);
        i.putExtra("UserID", activity.userId);
        i.putExtra("EncNo", activity.encNo);
        i.putExtra("EncId", activity.encId);
        i.putExtra("AppUserID", activity.appUserId);
        i.putExtra("Mobile", activity.mobile);
        activity.startActivity(i);
        // Finishing means Back from the case sheet does not return to the history screen.
        activity.finish();
    }
}
