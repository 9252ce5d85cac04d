/*
 * Opens IP_CaseSheetActivity for the patient shown on the service orders screen when the bound
 * view is tapped, copying that screen's patient, encounter and user fields into intent extras
 * under fixed keys, then finishes the current screen. The receiving screen must read the same key
 * strings, so a renamed key leaves that extra missing there.
 */
package com.zenrira.WardManagement;

import android.content.Intent;
import android.view.View;

import com.zenrira.IP_CaseSheetActivity;

class CaseSheetClickListener2 implements View.OnClickListener {
    final Ward_ServiceOrdersActivity activity;

    CaseSheetClickListener2(Ward_ServiceOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent nextActivity = new Intent(activity.getApplicationContext(), IP_CaseSheetActivity.class);
        nextActivity.putExtra("Patient_Name", activity.patientName);
        nextActivity.putExtra("Age", activity.age);
        nextActivity.putExtra("Gender", activity.gender);
        nextActivity.putExtra("Uhid", activity.uhid);
        nextActivity.putExtra("Bed_No", activity.bedNo);
        nextActivity.putExtra("RegId", activity.regId);
        nextActivity.putExtra("Employee_ID", activity.employeeId);
        nextActivity.putExtra("FirstName", activity.firstName);
        nextActivity.putExtra("DoctorID", activity.doctorId);
        nextActivity.putExtra("UserID", activity.userId);
        nextActivity.putExtra("EncNo", activity.encNo);
        nextActivity.putExtra("EncId",activity.encId);
        nextActivity.putExtra("AppUserID",activity.appUserId);
        nextActivity.putExtra("Mobile", activity.mobile);
        nextActivity.putExtra("SpecDr",activity.specialistDoctor);
        nextActivity.putExtra("RegId",activity.regId);
        activity.startActivity(nextActivity);
        // Finishing after startActivity drops the service orders screen from the back stack, so
        // Back from the case sheet does not return to it.
        activity.finish();
    }
}
