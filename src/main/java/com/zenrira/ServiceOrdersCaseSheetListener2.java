package com.zenrira;

import android.content.Intent;
import android.view.View;

/**
 * Opens the UHID case sheet with the session and patient extras, then closes this screen. Unlike
 * the name-search listeners, it sends no DrID or PatientName extras.
 */
class ServiceOrdersCaseSheetListener2 implements View.OnClickListener
{
    ServiceOrdersCaseSheetListener2(Doctors_Uhid_IP_ServiceOrdersActivity v) { super();
    this.activity = v;
}

    final Doctors_Uhid_IP_ServiceOrdersActivity activity;

    @Override
    public void onClick(View v) {
        Intent Det = new Intent(activity.getApplicationContext(), Doctors_Uhid_IP_CaseSheetActivity.class);
        Det.putExtra("Patient_Name", activity.patientName);
        Det.putExtra("Age", activity.age);
        Det.putExtra("Gender", activity.gender);
        Det.putExtra("Uhid", activity.uhid);
        Det.putExtra("Bed_No", activity.bedNo);
        Det.putExtra("Employee_ID", activity.employeeId);
        Det.putExtra("FirstName", activity.firstName);
        Det.putExtra("DoctorID", activity.doctorId);
        Det.putExtra("UserID", activity.userId);
        Det.putExtra("EncNo", activity.encNo);
        Det.putExtra("EncId", activity.encId);
        Det.putExtra("AppUserID", activity.appUserId);
        Det.putExtra("Mobile", activity.mobile);
        Det.putExtra("RegId", activity.regId);
        activity.startActivity(Det);
        // Back will not return to this screen.
        activity.finish();

    }
}
