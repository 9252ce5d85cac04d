/*
 * Handles a click on the chief complaints screen by opening the inpatient case sheet for the same
 * patient and then closing the complaints screen. Each patient, encounter and session field of the
 * activity is copied into an intent extra, so the case sheet starts with the same context.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;

class ChiefComplaintsToCaseSheetListener implements View.OnClickListener {

    final Doctors_Uhid_IP_ChiefComplaintsActivity activity;
    ChiefComplaintsToCaseSheetListener(Doctors_Uhid_IP_ChiefComplaintsActivity activity){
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
        // Finishing after the start leaves the case sheet in place of this screen, so Back does
        // not return to the complaints form.
        activity.finish();
    }

}
