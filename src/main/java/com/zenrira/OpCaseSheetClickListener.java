/*
 * On click, opens the OP case sheet for the same patient, copying this service orders activity's
 * patient, encounter and user values into intent extras, and then finishes the current activity.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;

class OpCaseSheetClickListener implements View.OnClickListener {
    final  Doctors_Uhid_OP_ServiceOrdersActivity activity;
        OpCaseSheetClickListener(Doctors_Uhid_OP_ServiceOrdersActivity activity){
            this.activity=activity;
        }


    public void onClick(View v) {
        // The values are copied when the click happens, so later changes to the activity's fields
        // do not reach the screen that was started.
        Intent myIntent = new Intent(activity.getApplicationContext(), Doctors_Uhid_OP_CaseSheetActivity.class);
        myIntent.putExtra("Patient_Name",activity.patientName);
        myIntent.putExtra("Age", activity.age);
        myIntent.putExtra("Gender", activity.gender);
        myIntent.putExtra("Uhid", activity. uhid);
        myIntent.putExtra("Bed_No",activity.bedNo);
        myIntent.putExtra("Employee_ID",activity.employeeId);
        myIntent.putExtra("FirstName",activity.firstName);
        myIntent.putExtra("DoctorID",activity.doctorId);
        myIntent.putExtra("UserID",activity.userId);
        myIntent.putExtra("EncNo",activity.encNo);
        myIntent.putExtra("EncId",activity.encId);
        myIntent.putExtra("AppUserID",activity.appUserId);
        myIntent.putExtra("Mobile",activity.mobile);
        activity.startActivity(myIntent);
        // Because the screen finishes right after startActivity, Back from the case sheet skips
        // it.
        activity.finish();
    }
}
