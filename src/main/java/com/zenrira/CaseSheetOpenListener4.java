/*
 * Handles a click on the plan-of-care screen by opening the inpatient case sheet screen. It copies
 * the patient, encounter, doctor and user values held by that activity into intent extras, then
 * closes the plan-of-care screen.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;

class CaseSheetOpenListener4 implements View.OnClickListener {
    final PlanOfCareActivity activity;

    CaseSheetOpenListener4(PlanOfCareActivity planOfCareActivity) {
        activity=planOfCareActivity;
    }

    @Override
    public void onClick(View v) {
         /* Calling Case sheet Activity*/
        Intent indent = new Intent(activity.getApplicationContext(), IP_CaseSheetActivity.class);
        indent.putExtra("Patient_Name", activity.patientName);
        indent.putExtra("Age", activity.patientAge);
        indent.putExtra("Gender", activity.patientGender);
        indent.putExtra("Uhid", activity.patientUhid);
        indent.putExtra("Bed_No", activity.bedNumber);
        indent.putExtra("Employee_ID", activity.employeeId);
        indent.putExtra("FirstName", activity.firstName);
        indent.putExtra("DoctorID", activity.doctorId);
        indent.putExtra("UserID", activity.userId);
        indent.putExtra("EncNo", activity.encNo);
        indent.putExtra("EncId", activity.encId);
        indent.putExtra("AppUserID", activity.appUserId);
        indent.putExtra("Mobile", activity.mobileNo);
        indent.putExtra("SpecDr", activity.specialtyDoctor);
        indent.putExtra("RegId", activity.regId);
        activity.startActivity(indent);
        // finish() comes after startActivity, so Back from the case sheet does not return to this
        // plan-of-care screen.
        activity.finish();
    }
}
