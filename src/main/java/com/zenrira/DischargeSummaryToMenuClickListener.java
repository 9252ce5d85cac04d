/*
 * Returns from the discharge summary details to the patient menu, handing over the patient and
 * session values as intent extras and then finishing the summary screen.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;

class DischargeSummaryToMenuClickListener implements View.OnClickListener {

    final Doctors_NameSearch_IP_DischargeSummaryDetailsActivity activity;

    DischargeSummaryToMenuClickListener(Doctors_NameSearch_IP_DischargeSummaryDetailsActivity activity){
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {

        Intent i = new Intent(activity.getApplicationContext(), Doctors_NameSearch_IP_PatientMenuActivity.class);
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
        // Besides the keys the case sheet listeners send, DrID and PatientName carry drId and
        // patientDisplayName; PatientName is a separate key from Patient_Name, and both are sent.
        i.putExtra("DrID", activity.drId);
        i.putExtra("PatientName", activity.patientDisplayName);
        i.putExtra("AppUserID", activity.appUserId);
        i.putExtra("Mobile", activity.mobile);
        i.putExtra("RegId", activity.regId);
        activity.startActivity(i);
        // Finishing here keeps the summary off the back stack, so Back from the menu does not
        // reopen it.
        activity.finish();

    }
}
