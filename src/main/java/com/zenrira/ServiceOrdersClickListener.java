/*
 * Click handler on the service orders screen that opens IP_CaseSheetActivity, copying the
 * activity's patient, encounter and user fields into the intent. It then finishes the service
 * orders screen, so Back from the case sheet does not lead to it.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;

class ServiceOrdersClickListener implements View.OnClickListener {
    final IP_ServiceOrdersActivity activity;

    ServiceOrdersClickListener(IP_ServiceOrdersActivity ip_serviceOrdersActivity) {
        activity = ip_serviceOrdersActivity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(activity.getApplicationContext(), IP_CaseSheetActivity.class);
        intent.putExtra("Patient_Name", activity.patientName);
        intent.putExtra("Age", activity.age);
        intent.putExtra("Gender", activity.gender);
        intent.putExtra("Uhid", activity.uhid);
        intent.putExtra("Bed_No", activity.bedNo);
        intent.putExtra("RegId", activity.regId);
        intent.putExtra("Employee_ID", activity.employeeId);
        intent.putExtra("FirstName", activity.firstName);
        intent.putExtra("DoctorID", activity.doctorId);
        intent.putExtra("UserID", activity.userId);
        intent.putExtra("EncNo", activity.encNo);
        intent.putExtra("EncId", activity.encId);
        intent.putExtra("AppUserID", activity.appUserId);
        intent.putExtra("Mobile", activity.mobile);
        intent.putExtra("SpecDr", activity.specDr);
        // RegId is put a second time with the same value. putExtra replaces by key, so the intent
        // still holds only one RegId.
        intent.putExtra("RegId", activity.regId);
        activity.startActivity(intent);
        activity.finish();
    }
}
