/*
 * Click handler that leaves the OP service orders screen for the OP case sheet screen, copying the
 * patient, encounter and user fields of the activity into the Intent as extras.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;

class ServiceOrdersCaseSheetListener implements View.OnClickListener {

    final OPMgmt_ServiceOrdersActivity activity;

    ServiceOrdersCaseSheetListener(OPMgmt_ServiceOrdersActivity targetObject){
        activity = targetObject;
    }

    @Override
    public void onClick(View v) {
        // Values are read when the click happens, so later changes to the activity's fields are
        // carried.
        Intent maindoctors=new Intent(activity.getApplicationContext(),OPMgmt_CaseSheetActivity.class);
        maindoctors.putExtra("Patient_Name", activity.patientName);
        maindoctors.putExtra("Age", activity.age);
        maindoctors.putExtra("Gender", activity.gender);
        maindoctors.putExtra("Uhid", activity.uhid);
        maindoctors.putExtra("Bed_No", activity.bedNo);
        maindoctors.putExtra("Employee_ID", activity.employeeId);
        maindoctors.putExtra("FirstName", activity.firstName);
        maindoctors.putExtra("DoctorID", activity.doctorId);
        maindoctors.putExtra("UserID", activity.userId);
        maindoctors.putExtra("EncNo", activity.encNo);
        maindoctors.putExtra("EncId", activity.encId);
        maindoctors.putExtra("AppUserID", activity.appUserId);
        maindoctors.putExtra("Mobile", activity.mobile);
        // "SpecDr" takes the activity's specialistDoctor field and "RegId" its regId.
        maindoctors.putExtra("SpecDr", activity.specialistDoctor);
        maindoctors.putExtra("RegId", activity.regId);
        activity.startActivity(maindoctors);
        // finish() takes the service orders screen off the back stack, so Back from the case sheet
        // skips it.
        activity.finish();
    }
}
