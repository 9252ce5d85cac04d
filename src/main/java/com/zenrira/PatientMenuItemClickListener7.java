/*
 * Routes taps on a patient menu list by row position. Row 0 opens the case sheet screen, row 1
 * opens the investigation results screen, row 2 shows a toast, and any other row does nothing.
 * Both screens receive the same thirteen extras, copied from the menu activity's patient,
 * encounter and user fields. The menu activity is then finished, so Back from the new screen does
 * not return to it.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class PatientMenuItemClickListener7 implements AdapterView.OnItemClickListener {
    final Doctors_Uhid_OP_PatientMenuActivity activity;

    PatientMenuItemClickListener7(Doctors_Uhid_OP_PatientMenuActivity doctors_uhid_op_patientMenuActivity) {
        activity = doctors_uhid_op_patientMenuActivity;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        Intent intent;
        // The default label comes first but still runs only for positions without a case of their
        // own, such as 3.
        switch(i) {
            default:
                return;
            case 0:
                intent = new Intent(activity.getApplicationContext(), Doctors_Uhid_OP_CaseSheetActivity.class);
                // The extra keys are plain strings, so a target screen that reads a key spelled
                // differently from the one here will not find the value.
                intent.putExtra("Patient_Name", activity.patientName_Case);
                intent.putExtra("Age", activity.age_Case);
                intent.putExtra("Gender", activity.gender_Case);
                intent.putExtra("Uhid", activity.uhid_Case);
                intent.putExtra("Bed_No", activity.bedNo_Case);
                intent.putExtra("Employee_ID", activity.employeeId);
                intent.putExtra("FirstName", activity.firstName);
                intent.putExtra("DoctorID", activity.doctorId);
                intent.putExtra("UserID", activity.userId);
                intent.putExtra("EncNo", activity.encNo_Case);
                intent.putExtra("EncId", activity.encId_Case);
                intent.putExtra("AppUserID", activity.appUserId);
                intent.putExtra("Mobile", activity.mobile);
                break;

            case 1:
                intent = new Intent(activity.getApplicationContext(), Doctors_Uhid_OP_InvestigationResultsActivity.class);
                intent.putExtra("Patient_Name", activity.patientName_Case);
                intent.putExtra("Age", activity.age_Case);
                intent.putExtra("Gender", activity.gender_Case);
                intent.putExtra("Uhid", activity.uhid_Case);
                intent.putExtra("Bed_No", activity.bedNo_Case);
                intent.putExtra("Employee_ID", activity.employeeId);
                intent.putExtra("FirstName", activity.firstName);
                intent.putExtra("DoctorID", activity.doctorId);
                intent.putExtra("UserID", activity.userId);
                intent.putExtra("EncNo", activity.encNo_Case);
                intent.putExtra("EncId", activity.encId_Case);
                intent.putExtra("AppUserID", activity.appUserId);
                intent.putExtra("Mobile", activity.mobile);
                break;

            case 2:
                Toast.makeText(activity.getApplicationContext(), "Sorry..Under development", Toast.LENGTH_LONG).show();
                // Returns before startActivity, so no screen opens and the menu stays.
                return;
        }
        // Reached only from cases 0 and 1, and each of them has set intent.
        activity.startActivity(intent);
        activity.finish();
    }
}
