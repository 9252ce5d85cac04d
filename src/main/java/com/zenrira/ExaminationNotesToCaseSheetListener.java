/*
 * Leaves the outpatient examination notes screen for the outpatient case sheet, copying thirteen
 * patient and session values into intent extras and finishing this screen.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;

class ExaminationNotesToCaseSheetListener implements View.OnClickListener {

    final Doctors_Uhid_OP_ExaminationNotesActivity activity;
    ExaminationNotesToCaseSheetListener(Doctors_Uhid_OP_ExaminationNotesActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        Intent i = new Intent(activity.getApplicationContext(), Doctors_Uhid_OP_CaseSheetActivity.class);
        i.putExtra("Patient_Name", activity.patientName);
        i.putExtra("Age", activity.age);
        i.putExtra("Gender", activity.gender);
        i.putExtra("Uhid", activity.uhid);
        i.putExtra("Bed_No", activity.bedNo);
        i.putExtra("Employee_ID", activity.employeeId);
        i.putExtra("FirstName", activity.firstName);
        i.putExtra("DoctorID", activity.doctorId);
        i.putExtra("UserID", activity.userId);
        i.putExtra("EncNo", activity.encNo);
        i.putExtra("EncId", activity.encId);
        i.putExtra("AppUserID", activity.appUserId);
        i.putExtra("Mobile", activity.mobile);
        activity.startActivity(i);
        // finish() after startActivity drops the notes screen from the back stack, so Back from
        // the case sheet skips it.
        activity.finish();
    }

}
