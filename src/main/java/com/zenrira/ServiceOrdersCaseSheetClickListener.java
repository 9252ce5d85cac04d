/*
 * Opens the name-search OP case sheet for the patient in the service orders activity, passing its
 * patient, encounter, doctor and user values as extras. It then finishes the service orders
 * activity.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;

class ServiceOrdersCaseSheetClickListener implements View.OnClickListener
{
    final Doctors_NameSearch_OP_ServiceOrdersActivity activity;
    ServiceOrdersCaseSheetClickListener(Doctors_NameSearch_OP_ServiceOrdersActivity activity)
    {
        this.activity = activity;
        }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity.getApplicationContext(), Doctors_NameSearch_OP_CaseSheetActivity.class);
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
        i.putExtra("DrID", activity.drId);
        // Both PatientName and Patient_Name are sent: this one carries patientFullName, the other
        // patientName.
        i.putExtra("PatientName",activity.patientFullName);
        i.putExtra("AppUserID", activity.appUserId);
        i.putExtra("Mobile", activity.mobile);
        i.putExtra("RegId", activity.regId);
        activity.startActivity(i);
        // Finishing means Back from the case sheet does not return to service orders.
        activity.finish();
    }
}
