/*
 * Opens the inpatient case sheet from the patient history screen, carrying the patient and session
 * fields across as extras and closing the history screen.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;

class PatientHistoryToCaseSheetListener implements View.OnClickListener {

    final Doctors_Uhid_IP_PatientHistoryActivity activity;
    PatientHistoryToCaseSheetListener(Doctors_Uhid_IP_PatientHistoryActivity activity){
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {

        Intent i = new Intent(activity.getApplicationContext(), Doctors_Uhid_IP_CaseSheetActivity.class);
        // The activity's fields use underscored names, but the extra keys are the ones the case
        // sheet reads elsewhere, e.g. Emp_ID is sent under Employee_ID and Doctor_ID under
        // DoctorID.
        i.putExtra("Patient_Name", activity.Patient_Name);
        i.putExtra("Age", activity.Age);
        i.putExtra("Gender", activity.Gender);
        i.putExtra("Uhid", activity.Uhid);
        i.putExtra("Bed_No", activity.Bed_No);
        i.putExtra("Employee_ID", activity.Emp_ID);
        i.putExtra("FirstName", activity.First_Name);
        i.putExtra("DoctorID", activity.Doctor_ID);
        i.putExtra("UserID", activity.User_ID);
        i.putExtra("EncNo", activity.EncNo);
        i.putExtra("EncId", activity.EncId);
        i.putExtra("AppUserID", activity.App_User_ID);
        i.putExtra("Mobile", activity.Mobile);
        i.putExtra("RegId", activity.RegId);
        activity.startActivity(i);
        activity.finish();
    }

}
