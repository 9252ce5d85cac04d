/*
 * Handles taps on the out-patient menu reached through name search. Position 0 opens the case
 * sheet and position 1 opens investigation results; both copy the same patient and user fields
 * from the host activity into intent extras and then finish the host. Position 2 only shows an
 * under-development toast, and any other position does nothing.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class PatientMenuItemClickListener4 implements AdapterView.OnItemClickListener {
    final Doctors_NameSearch_OP_PatientMenuActivity activity;

    PatientMenuItemClickListener4(Doctors_NameSearch_OP_PatientMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent intent;
        // Only the tapped position is used; the clicked view and id are ignored.
        switch (position) {
            case 0:
                // Sixteen extras are sent; both "Patient_Name" (from patient_name) and
                // "PatientName" (from patientName) are included, and "Bed_No" carries
                // bednoormobile.
                intent = new Intent(activity.getApplicationContext(), Doctors_NameSearch_OP_CaseSheetActivity.class);
                intent.putExtra("Patient_Name", activity.patient_name);
                intent.putExtra("Age", activity.agevalue);
                intent.putExtra("Gender", activity.gendervalue);
                intent.putExtra("Uhid", activity.uhid);
                intent.putExtra("Bed_No", activity.bednoormobile);
                intent.putExtra("Employee_ID", activity.employee_id);
                intent.putExtra("FirstName", activity.firstName);
                intent.putExtra("DoctorID", activity.doctorid);
                intent.putExtra("UserID", activity.userid);
                intent.putExtra("EncNo", activity.encNo);
                intent.putExtra("EncId", activity.encId);
                intent.putExtra("DrID", activity.drId);
                intent.putExtra("PatientName", activity.patientName);
                intent.putExtra("AppUserID", activity.appUserId);
                intent.putExtra("Mobile", activity.mobile);
                intent.putExtra("RegId", activity.regId);
                activity.startActivity(intent);
                // Finishing removes this menu from the back stack, so pressing back from the case
                // sheet does not return here.
                activity.finish();

                break;
            case 1:
                // This branch sends the same sixteen extras as case 0, in a different order, so
                // the two target screens receive the same keys.
                intent = new Intent(activity.getApplicationContext(), Doctors_NameSearch_OP_InvestigationResultsActivity.class);
                intent.putExtra("Patient_Name", activity.patient_name);
                intent.putExtra("Age", activity.agevalue);
                intent.putExtra("Gender", activity.gendervalue);
                intent.putExtra("Uhid", activity.uhid);
                intent.putExtra("Bed_No", activity.bednoormobile);
                intent.putExtra("Employee_ID", activity.employee_id);
                intent.putExtra("FirstName", activity.firstName);
                intent.putExtra("DoctorID", activity.doctorid);
                intent.putExtra("UserID", activity.userid);
                intent.putExtra("EncNo", activity.encNo);
                intent.putExtra("EncId", activity.encId);
                intent.putExtra("DrID", activity.drId);
                intent.putExtra("RegId", activity.regId);
                intent.putExtra("PatientName", activity.patientName);
                intent.putExtra("AppUserID", activity.appUserId);
                intent.putExtra("Mobile", activity.mobile);
                activity.startActivity(intent);
                // Finishing removes the menu from the back stack here too.
                activity.finish();
                break;
            case 2:
                // The toast uses the application context and shows for the long duration.
                Toast.makeText(activity.getApplicationContext(), "Sorry..Under development", Toast.LENGTH_LONG).show();
                break;

            default:
                break;
        }
    }
}
