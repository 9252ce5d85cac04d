/*
 * Click handler that returns from the OP prescription notes screen to OPMgmt_CaseSheetActivity. It
 * copies fifteen patient, encounter and user fields from the activity into string-keyed extras,
 * starts the case sheet and finishes the notes screen.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;

class PrescriptionNotesToCaseSheetListener implements View.OnClickListener {
    final OPMgmt_PrescriptionNotesActivity activity;

    PrescriptionNotesToCaseSheetListener(OPMgmt_PrescriptionNotesActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        // Carries the same patient and encounter extras as OperationNotesToCaseSheetListener.
        Intent intent = new Intent(activity.getApplicationContext(), OPMgmt_CaseSheetActivity.class);
        intent.putExtra("Patient_Name", activity.patientName);
        intent.putExtra("Age", activity.age);
        intent.putExtra("Gender", activity.gender);
        intent.putExtra("Uhid", activity.uhid);
        intent.putExtra("Bed_No", activity.bedNo);
        intent.putExtra("Employee_ID", activity.employeeId);
        intent.putExtra("RegId", activity.regId);
        intent.putExtra("FirstName", activity.firstName);
        intent.putExtra("DoctorID", activity.doctorId);
        intent.putExtra("UserID", activity.userId);
        intent.putExtra("EncNo", activity.encNo);
        intent.putExtra("EncId", activity.encId);
        intent.putExtra("AppUserID", activity.appUserId);
        intent.putExtra("Mobile", activity.mobile);
        intent.putExtra("SpecDr", activity.specDr);
        // No overridePendingTransition call follows, so the default transition plays, unlike the
        // operation notes listener.
        activity.startActivity(intent);
        // finish removes the notes screen so back from the case sheet does not return to it.
        activity.finish();
    }
}
