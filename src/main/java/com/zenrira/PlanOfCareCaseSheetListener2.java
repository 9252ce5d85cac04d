/*
 * Opens the outpatient case sheet from the plan of care screen, passing the patient, encounter and
 * user details as 15 extras, and then closes the plan of care screen.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;

class PlanOfCareCaseSheetListener2 implements View.OnClickListener {
    final OPMgmt_PlanOfCareActivity activity;

    @Override
    public void onClick(View v) {
        // The extras copy the activity's current field values at click time.
        Intent intent = new Intent(activity.getApplicationContext(), OPMgmt_CaseSheetActivity.class);
        intent.putExtra("Patient_Name",activity.patientName );
        intent.putExtra("Age", activity.age);
        intent.putExtra("Gender", activity.gender);
        intent.putExtra("Uhid", activity.uhid);
        intent.putExtra("Bed_No", activity.bedNo);
        intent.putExtra("Employee_ID", activity.employeeId);
        intent.putExtra("FirstName", activity.firstName);
        intent.putExtra("DoctorID", activity.doctorId);
        intent.putExtra("UserID", activity.userId);
        intent.putExtra("EncNo", activity.encNo);
        intent.putExtra("EncId", activity.encId);
        intent.putExtra("AppUserID", activity.appUserId);
        intent.putExtra("Mobile", activity.mobile);
        intent.putExtra("SpecDr", activity.specDr);
        intent.putExtra("RegId", activity.regId);

        activity.startActivity(intent);
        // Finishing after the start removes this screen from the back stack, so pressing Back from
        // the case sheet does not return here.
        activity.finish();
    }

    PlanOfCareCaseSheetListener2(OPMgmt_PlanOfCareActivity activity) {
        this.activity = activity;
    }
}
