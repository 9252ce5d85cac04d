/*
 * Opens the case sheet from the patient history screen. It passes fifteen patient, encounter and
 * user extras read from Ward_PatientHistoryActivity fields, then finishes the history screen.
 */
package com.zenrira.WardManagement;

import android.content.Intent;
import android.view.View;


class PatientHistoryCaseSheetListener implements View.OnClickListener{
    final Ward_PatientHistoryActivity activity;

    PatientHistoryCaseSheetListener(Ward_PatientHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The Intent is built with the application context, but startActivity below is called on
        // the activity itself.
        Intent caseintent = new Intent(activity.getApplicationContext(),Ward_CaseSheetActivity.class);
        caseintent.putExtra("Patient_Name", activity.patientName);
        caseintent.putExtra("Age", activity.age);
        caseintent.putExtra("Gender", activity.gender);
        caseintent.putExtra("Uhid", activity.uhid);
        caseintent.putExtra("Bed_No", activity.bedNo);
        caseintent.putExtra("Employee_ID", activity.employeeId);
        caseintent.putExtra("FirstName", activity.firstName);
        caseintent.putExtra("DoctorID", activity.doctorId);
        caseintent.putExtra("UserID", activity.userId);
        caseintent.putExtra("EncNo", activity.encNo);
        caseintent.putExtra("EncId", activity.encId);
        caseintent.putExtra("AppUserID", activity.appUserId);
        caseintent.putExtra("Mobile", activity.mobile);
        // The value comes from the specialistDr field but is sent under the key "SpecDr".
        caseintent.putExtra("SpecDr", activity.specialistDr);
        caseintent.putExtra("RegId", activity.regId);
        activity.startActivity(caseintent);
        // No transition is overridden here, unlike the chief-complaint listener, so the default
        // activity animation plays.
        activity.finish();

    }
}
