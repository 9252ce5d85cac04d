/*
 * Opens the inpatient case sheet for the patient shown in IP_ChiefComplaintsActivity, copying that
 * activity's patient, encounter and user fields into intent extras and then finishing it so the
 * chief-complaints screen leaves the back stack.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;

class OpenCaseSheetListener implements View.OnClickListener
{
    final IP_ChiefComplaintsActivity activity;

    OpenCaseSheetListener(IP_ChiefComplaintsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i1= new Intent(activity.getApplicationContext(), IP_CaseSheetActivity.class);
        i1.putExtra("Patient_Name", activity.patientName);
        i1.putExtra("Age", activity.age);
        i1.putExtra("Gender", activity.gender);
        i1.putExtra("Uhid", activity.uhid);
        i1.putExtra("Bed_No", activity.bedNo);
        i1.putExtra("Employee_ID", activity.employeeId);
        i1.putExtra("FirstName",activity.firstName);
        i1.putExtra("DoctorID", activity.doctorId);
        i1.putExtra("UserID", activity.userId);
        i1.putExtra("EncNo", activity.encNo);
        i1.putExtra("EncId",activity.encId);
        i1.putExtra("RegId",activity.regId);
        i1.putExtra("AppUserID", activity.appUserId);
        i1.putExtra("Mobile", activity.mobile);
        i1.putExtra("SpecDr",activity.specDr);
        activity.startActivity(i1);
        // The transition override has to follow startActivity for it to apply to this switch.
        activity.overridePendingTransition(R.anim.slid_from_left,R.anim.slid_to_right);
        activity.finish();
    }
}
