/*
 * Returns from the discharge summary screen to the patient menu. On click it copies fifteen
 * patient, encounter and user values from the activity into an Intent under string keys. It then
 * starts IP_PatientMenuActivity, applies a slide transition and finishes the current screen.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;

class OpenPatientMenuClickListener implements View.OnClickListener {
    final IP_DischargeSummaryDetailsActivity activity;
    OpenPatientMenuClickListener(IP_DischargeSummaryDetailsActivity activity) {
        this.activity=activity;
    }
    public void onClick(View v) {
        Intent clicked = new Intent(activity.getApplicationContext(), IP_PatientMenuActivity.class);

        clicked.putExtra("Patient_Name", activity.patientName);
        clicked.putExtra("Age", activity.age);
        clicked.putExtra("Gender", activity.gender);
        clicked.putExtra("Uhid", activity.uhid);
        // The "Bed_No" extra carries bedNo.
        clicked.putExtra("Bed_No", activity.bedNo);
        clicked.putExtra("Employee_ID",activity. employeeId);
        clicked.putExtra("FirstName",activity. firstName);
        clicked.putExtra("DoctorID",activity. doctorId);
        clicked.putExtra("UserID", activity.userId);
        clicked.putExtra("EncNo", activity.encNo);
        clicked.putExtra("EncId", activity.encId);
        clicked.putExtra("AppUserID", activity.appUserId);
        clicked.putExtra("Mobile", activity.mobile);
        clicked.putExtra("SpecDr",activity. specDr);
        clicked.putExtra("RegId", activity.regId);

        activity.startActivity(clicked);
        // overridePendingTransition has to follow startActivity to apply to this switch. finish()
        // then removes the summary screen from the back stack.
        activity.overridePendingTransition(R.anim.slid_from_left, R.anim.slid_to_right);
        activity.finish();
    }
}
