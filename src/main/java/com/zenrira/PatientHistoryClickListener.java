/*
 * Opens the case sheet screen for the patient shown in the history activity and closes the history
 * activity.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;

class PatientHistoryClickListener implements View.OnClickListener{
    final OPMgmt_PatientHistoryActivity historyActivity;
    PatientHistoryClickListener(OPMgmt_PatientHistoryActivity historyActivity){
        this.historyActivity = historyActivity;}

    public void onClick(View v) {
        // Carries the patient, doctor and encounter details under the same extra keys the patient
        // menu uses, plus SpecDr, which the menu listener does not pass; encounterNo and
        // encounterId fill EncNo and EncId.
        Intent intent = new Intent(historyActivity.getApplicationContext(),OPMgmt_CaseSheetActivity.class);
        intent.putExtra("Patient_Name",historyActivity.patientName);
        intent.putExtra("Age",historyActivity.age);
        intent.putExtra("Gender",historyActivity.gender);
        intent.putExtra("Uhid",historyActivity.uhid);
        intent.putExtra("Bed_No",historyActivity.bedNo);
        intent.putExtra("Employee_ID", historyActivity.employeeId);
        intent.putExtra("FirstName", historyActivity.firstName);
        intent.putExtra("DoctorID", historyActivity.doctorId);
        intent.putExtra("UserID", historyActivity.userId);
        intent.putExtra("EncNo", historyActivity.encounterNo);
        intent.putExtra("EncId", historyActivity.encounterId);
        intent.putExtra("AppUserID", historyActivity.appUserId);
        intent.putExtra("Mobile",historyActivity.mobile);
        intent.putExtra("SpecDr", historyActivity.specialistDoctor);
        intent.putExtra("RegId", historyActivity.regId);
        historyActivity.startActivity(intent);
        // finish() removes the history screen, so going back from the case sheet does not return
        // to it.
        historyActivity.finish();
    }
}
