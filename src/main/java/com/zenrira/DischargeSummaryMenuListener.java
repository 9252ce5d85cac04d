/*
 * On click, opens Doctors_Uhid_IP_PatientMenuActivity with fourteen extras taken from the owner's
 * patient, encounter and user fields, then finishes the owner.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;

class DischargeSummaryMenuListener implements View.OnClickListener {
    final Doctors_Uhid_IP_DischargeSummaryDetailsActivity activity;

    DischargeSummaryMenuListener(Doctors_Uhid_IP_DischargeSummaryDetailsActivity owner) {
        activity = owner;
    }

    public void onClick(View view) {
        // Unlike DiagnosisNavListener, no SpecDr extra is sent; the receiving activity must read
        // each value under these exact key strings.
        Intent intent = new Intent(activity.getApplicationContext(), Doctors_Uhid_IP_PatientMenuActivity.class);
        intent.putExtra("Patient_Name", activity.patientName);
        intent.putExtra("Age", activity.age);
        intent.putExtra("Gender", activity.gender);
        intent.putExtra("Uhid", activity.uhid);
        intent.putExtra("Bed_No", activity.bedNo);
        intent.putExtra("Employee_ID", activity.employeeId);
        intent.putExtra("FirstName", activity.firstName);
        intent.putExtra("DoctorID", activity.doctorId);
        intent.putExtra("UserID", activity.userId);
        intent.putExtra("EncNo", activity.encNo);
        intent.putExtra("EncId", activity.encId);
        intent.putExtra("AppUserID", activity.appUserId);
        intent.putExtra("Mobile", activity.mobile);
        intent.putExtra("RegId", activity.regId);
        // Finishing after the start removes the owner from the back stack, so Back from the menu
        // does not return to it.
        activity.startActivity(intent);
        activity.finish();
    }
}
