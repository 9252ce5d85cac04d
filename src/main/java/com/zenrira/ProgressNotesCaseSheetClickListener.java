/*
 * Opens the case sheet screen from the progress notes list: the click copies the patient,
 * encounter and user details held by the activity into intent extras, starts the case sheet and
 * finishes the current screen so Back does not return to it.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;

//listens for click on case sheet button in progress notes list page
class ProgressNotesCaseSheetClickListener implements View.OnClickListener {
    /**
     * Source of every extra; it is also the context used to start the next screen and to finish.
     */
    final OPMgmt_ProgressNotesActivity activity;

//case sheet button click opens case sheet page
    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity.getApplicationContext(), OPMgmt_CaseSheetActivity.class);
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
        i.putExtra("SpecDr", activity.specDr);
        i.putExtra("RegId", activity.regId);
        activity.startActivity(i);
        activity.finish();
    }



    // constructor
    ProgressNotesCaseSheetClickListener(OPMgmt_ProgressNotesActivity activity2) {
        activity = activity2;
    }
}
