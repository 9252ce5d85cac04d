/*
 * Moves from the IP plan-of-care screen to the IP case sheet. Fourteen patient, encounter and user
 * values are copied from the activity into Intent extras under fixed key strings. Those keys, not
 * the field names, are what the case sheet screen receives.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;

class PlanOfCareClickListener implements View.OnClickListener {
    final Doctors_Uhid_IP_PlanOfCareActivity activity;

    PlanOfCareClickListener(Doctors_Uhid_IP_PlanOfCareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity.getApplicationContext(), Doctors_Uhid_IP_CaseSheetActivity.class);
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
        i.putExtra("RegId", activity.regId);
        activity.startActivity(i);
        // finish() removes the plan-of-care screen, so Back from the case sheet does not return to
        // it.
        activity.finish();
    }
}
