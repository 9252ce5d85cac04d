/*
 * Opens the OP case sheet for the patient shown in the history activity. It copies that activity's
 * patient, encounter and doctor fields into the Intent as extras, then finishes the history screen
 * so that Back does not return to it.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;

class PatientHistoryOpenCaseSheetListener implements View.OnClickListener {
        final Doctors_NameSearch_OP_PatientHistoryActivity activity;

        PatientHistoryOpenCaseSheetListener(Doctors_NameSearch_OP_PatientHistoryActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            // The application context only names the target class, and the activity itself starts
            // it, so the new screen joins the activity's task.
            Intent intent = new Intent(this.activity.getApplicationContext(), Doctors_NameSearch_OP_CaseSheetActivity.class);
            intent.putExtra("Patient_Name", this.activity.patientName);
            intent.putExtra("Age", this.activity.age);
            intent.putExtra("Gender", this.activity.gender);
            intent.putExtra("Uhid", this.activity.uhid);
            intent.putExtra("Bed_No", this.activity.bedNo);
            intent.putExtra("Employee_ID", this.activity.employeeId);
            intent.putExtra("FirstName", this.activity.firstName);
            intent.putExtra("DoctorID", this.activity.doctorId);
            intent.putExtra("UserID", this.activity.userId);
            intent.putExtra("EncNo", this.activity.encNo);
            intent.putExtra("EncId", this.activity.encId);
            intent.putExtra("DrID", this.activity.drId);
            // "Patient_Name" and "PatientName" are both sent, from two separate fields
            // (patientName and patientNameExtra).
            intent.putExtra("PatientName", this.activity.patientNameExtra);
            intent.putExtra("AppUserID", this.activity.appUserId);
            intent.putExtra("Mobile", this.activity.mobile);
            intent.putExtra("RegId", this.activity.regId);
            // Extras are read back by these exact key strings, so changing a key changes what the
            // receiving screen finds.
            this.activity.startActivity(intent);
            // Calling finish after startActivity takes the history screen off the back stack.
            this.activity.finish();
        }
    }
