/*
 * Sends the user from the provisional diagnosis screen to the name-search inpatient case sheet,
 * copying the patient and session fields into extras and finishing this screen.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;

class ProvisionalDiagnosisToCaseSheetClickListener implements View.OnClickListener{

    final Doctors_NameSearch_IP_ProvisionalDiagnosisActivity activity;

    ProvisionalDiagnosisToCaseSheetClickListener(Doctors_NameSearch_IP_ProvisionalDiagnosisActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        Intent i = new Intent(activity.getApplicationContext(), Doctors_NameSearch_IP_CaseSheetActivity.class);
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
        // Two names are sent, Patient_Name from patientName and PatientName from patientFullName;
        // DrID from drId goes in addition to DoctorID from doctorId.
        i.putExtra("DrID", activity.drId);
        i.putExtra("PatientName", activity.patientFullName);
        i.putExtra("AppUserID", activity.appUserId);
        i.putExtra("Mobile", activity.mobile);
        i.putExtra("RegId", activity.regId);

        activity.startActivity(i);
        // Finishing keeps the diagnosis screen out of the back stack.
        activity.finish();
    }
}
