/*
 * Click handler that leaves the inpatient prescription notes screen for the case sheet screen,
 * copying the patient, encounter and user fields of the activity into the new Intent as extras.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;

class CaseSheetOpenListener2 implements View.OnClickListener{

    final IP_PrescriptionNotesActivity activity;

    CaseSheetOpenListener2(IP_PrescriptionNotesActivity targetObject){
        activity = targetObject;
    }

    @Override
    public void onClick(View v) {
        // Extras are read from the activity at click time, so values changed after this listener
        // was built are the ones carried.
        Intent intent=new Intent(activity.getApplicationContext(), IP_CaseSheetActivity.class);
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
        // The keys "SpecDr" and "RegId" take the activity's specDoctor2 and regId2 fields.
        intent.putExtra("SpecDr", activity.specDoctor2);
        intent.putExtra("RegId", activity.regId2);
        activity.startActivity(intent);
        // finish() removes the notes screen from the back stack, so Back from the case sheet does
        // not return here.
        activity.finish();
    }
}
