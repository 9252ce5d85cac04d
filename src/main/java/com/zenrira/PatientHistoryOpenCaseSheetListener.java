package com.zenrira;

import android.content.Intent;
import android.view.View;

/**
 * Opens the case sheet for the current patient and passes the patient and session fields as
 * extras.
 */
class PatientHistoryOpenCaseSheetListener implements View.OnClickListener {
        final Doctors_NameSearch_OP_PatientHistoryActivity activity;

        PatientHistoryOpenCaseSheetListener(Doctors_NameSearch_OP_PatientHistoryActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(this.activity.getApplicationContext(), Doctors_NameSearch_OP_CaseSheetActivity.class);
            intent.putExtra("Patient_Name", this.activity.patientName);
            intent.putExtra("Age", this.activity.age);
            intent.putExtra("Gender", this.activity.gender);
            intent.putExtra("Uhid", this.activity.uhid);
            intent.putExtra("Bed_No", this.activity.bed_no);
            intent.putExtra("Employee_ID", this.activity.empid);
            intent.putExtra("FirstName", this.activity.firstName);
            intent.putExtra("DoctorID", this.activity.doctorid);
            intent.putExtra("UserID", this.activity.userID);
            intent.putExtra("EncNo", this.activity.encno);
            intent.putExtra("EncId", this.activity.encid);
            intent.putExtra("DrID", this.activity.drid);
            // "Patient_Name" and "PatientName" are both sent, from two separate fields
            // (patientName and patientname).
            intent.putExtra("PatientName", this.activity.patientname);
            intent.putExtra("AppUserID", this.activity.appUserId);
            intent.putExtra("Mobile", this.activity.mobile);
            intent.putExtra("RegId", this.activity.regId);
            this.activity.startActivity(intent);
            // Closing the history screen means back from the case sheet does not return here.
            this.activity.finish();
        }
    }
