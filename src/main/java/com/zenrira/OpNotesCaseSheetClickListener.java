/*
 * Moves from the operation notes screen to the case sheet, passing patient, encounter and session
 * values, SpecDr and RegId among them, as extras, then closes the notes screen.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;

class OpNotesCaseSheetClickListener implements View.OnClickListener {

    final OPMgmt_OperationNotesActivity activity;

    OpNotesCaseSheetClickListener(OPMgmt_OperationNotesActivity activity){
        this.activity = activity;
    }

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
        // Applies the two slide animations from R.anim to this switch; it has to come right after
        // startActivity to take effect.
        activity.overridePendingTransition(R.anim.slid_from_left, R.anim.slid_to_right);
        // Finishing removes the notes screen, so Back from the case sheet does not return to it.
        activity.finish();
    }

}
