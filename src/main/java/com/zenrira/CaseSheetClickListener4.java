/*
 * Moves from the IP progress-notes screen to the IP case-sheet screen. It copies fifteen patient,
 * encounter and doctor fields from the activity into the Intent and then finishes the
 * progress-notes activity.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;

class CaseSheetClickListener4 implements View.OnClickListener {
    final IP_ProgressNotesActivity activity;

    CaseSheetClickListener4(IP_ProgressNotesActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {

        // No overridePendingTransition call follows startActivity here, so the platform's default
        // animation plays.
        Intent i = new Intent(activity.getApplicationContext(), IP_CaseSheetActivity.class);

        i.putExtra("Patient_Name", activity.patientName);
        i.putExtra("Age", activity.age);
        i.putExtra("Gender", activity.gender);

        i.putExtra("Uhid", activity.uhid);
        i.putExtra("Bed_No",activity.bedNo);
        i.putExtra("Employee_ID",activity.employeeId);
        i.putExtra("FirstName", activity.firstName);
        i.putExtra("DoctorID", activity.doctorId);
        i.putExtra("UserID", activity.userId);
        i.putExtra("EncNo", activity.encNo);
        i.putExtra("EncId", activity.encId);
        i.putExtra("AppUserID",activity.appUserId);
        i.putExtra("Mobile",activity.mobile);
        i.putExtra("SpecDr",activity.specDoctor);
        i.putExtra("RegId",activity.regId);

        activity.startActivity(i);

        // Close this activity
        activity.finish();
    }
}
