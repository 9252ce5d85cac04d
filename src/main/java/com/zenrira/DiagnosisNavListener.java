/*
 * On click, starts OPMgmt_CaseSheetActivity with fifteen extras copied from the owner's patient,
 * encounter and user fields, then finishes the owner.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;

class DiagnosisNavListener implements View.OnClickListener {
    final OPMgmt_ProvisionalDiagnosisActivity activity;

    DiagnosisNavListener(OPMgmt_ProvisionalDiagnosisActivity owner) {
        activity = owner;
    }

    public void onClick(View view) {
        // The receiving activity must read each value back under these exact key strings; a field
        // left null in the owner is passed on as null.
        Intent intent = new Intent(activity.getApplicationContext(), OPMgmt_CaseSheetActivity.class);
        intent.putExtra("Patient_Name", activity.patientName);
        intent.putExtra("Age", activity.age);
        intent.putExtra("Gender", activity.gender);
        intent.putExtra("Uhid", activity.patientUhid);
        intent.putExtra("Bed_No", activity.bedNo);
        intent.putExtra("Employee_ID", activity.employeeId);
        intent.putExtra("FirstName", activity.firstName);
        intent.putExtra("DoctorID", activity.doctorId);
        intent.putExtra("UserID", activity.userId);
        intent.putExtra("EncNo", activity.encNo);
        intent.putExtra("EncId", activity.encId);
        intent.putExtra("AppUserID", activity.appUserId);
        intent.putExtra("Mobile", activity.mobile);
        intent.putExtra("SpecDr", activity.specialistDoctor);
        intent.putExtra("RegId", activity.regId);
        // Finishing after the start takes the owner off the back stack, so Back from the case
        // sheet does not return to it.
        activity.startActivity(intent);
        activity.finish();
    }
}
