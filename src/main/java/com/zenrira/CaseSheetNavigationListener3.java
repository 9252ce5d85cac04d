/*
 * Returns from the examination notes screen to the case sheet when the attached view is clicked.
 * It copies sixteen values from the current activity into intent extras, then finishes the current
 * screen so Back does not return to it.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;

class CaseSheetNavigationListener3 implements android.view.View.OnClickListener{
    
    final Doctors_NameSearch_IP_ExaminationNotesActivity activity;
    
    CaseSheetNavigationListener3(Doctors_NameSearch_IP_ExaminationNotesActivity examNotesActivity){
        activity = examNotesActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), Doctors_NameSearch_IP_CaseSheetActivity.class);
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
        intent.putExtra("DrID", activity.drId);
        // Key "PatientName" is separate from "Patient_Name" above and carries patientNameExtra, so
        // both keys travel side by side.
        intent.putExtra("PatientName", activity.patientNameExtra);
        intent.putExtra("AppUserID", activity.appUserId);
        intent.putExtra("Mobile", activity.mobile);
        intent.putExtra("RegId", activity.regId);
        // The values are read when the click happens, not when the listener is built.
        activity.startActivity(intent);
        activity.finish();
    }

}
