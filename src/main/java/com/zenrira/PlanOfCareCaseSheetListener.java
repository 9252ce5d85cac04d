/*
 * On click, copies the plan of care screen's patient, encounter and user fields into intent
 * extras, opens the inpatient case sheet screen and closes the plan of care screen.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;

class PlanOfCareCaseSheetListener implements View.OnClickListener {

    final Doctors_NameSearch_IP_PlanOfCareActivity activity;

    PlanOfCareCaseSheetListener(Doctors_NameSearch_IP_PlanOfCareActivity dfs) {
        this.activity = dfs;

    }

    @Override
    public void onClick(View v) {
        Intent intenttwo = new Intent(this.activity.getApplicationContext(), Doctors_NameSearch_IP_CaseSheetActivity.class);
        // Patient_Name takes patientFullName while PatientName takes patientName, so the case
        // sheet gets both the full name and the short one under separate keys.
        intenttwo.putExtra("Patient_Name", this.activity.patientFullName);
        intenttwo.putExtra("Age", this.activity.age);
        intenttwo.putExtra("Gender", this.activity.gender);
        intenttwo.putExtra("Uhid", this.activity.uhid);
        intenttwo.putExtra("Bed_No", this.activity.bedNo);
        intenttwo.putExtra("Employee_ID", this.activity.employeeId);
        intenttwo.putExtra("FirstName", this.activity.firstName);
        intenttwo.putExtra("DoctorID", this.activity.doctorId);
        intenttwo.putExtra("UserID", this.activity.userId);
        intenttwo.putExtra("EncNo", this.activity.encNo);
        intenttwo.putExtra("EncId", this.activity.encId);
        // DrID comes from drId, separate from DoctorID, which comes from doctorId.
        intenttwo.putExtra("DrID", this.activity.drId);
        intenttwo.putExtra("PatientName", this.activity.patientName);
        intenttwo.putExtra("AppUserID", this.activity.appUserId);
        intenttwo.putExtra("Mobile", this.activity.mobile);
        intenttwo.putExtra("RegId", this.activity.regId);
        this.activity.startActivity(intenttwo);
        // finish takes the plan of care screen off the back stack, so back on the case sheet does
        // not return here.
        this.activity.finish();
    }
}
