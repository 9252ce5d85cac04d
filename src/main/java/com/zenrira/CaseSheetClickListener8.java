/*
 * Handles a click on the provisional diagnosis screen by opening the case sheet screen, copying
 * thirteen patient, encounter and doctor values from the activity into intent extras, then closing
 * the current activity.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;

class CaseSheetClickListener8 implements View.OnClickListener {
    final Doctors_Uhid_OP_ProvisionalDiagnosisActivity activity;

    CaseSheetClickListener8(Doctors_Uhid_OP_ProvisionalDiagnosisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        Intent casesheet = new Intent(activity.getApplicationContext(), Doctors_Uhid_OP_CaseSheetActivity.class);
        casesheet.putExtra("Patient_Name", activity.patientName);
        casesheet.putExtra("Age",activity.age);
        casesheet.putExtra("Gender",activity.gender);
        casesheet.putExtra("Uhid", activity.uhid);
        casesheet.putExtra("Bed_No", activity.bedNo);
        casesheet.putExtra("Employee_ID", activity.EmployeeID);
        casesheet.putExtra("FirstName", activity.FirstName);
        casesheet.putExtra("DoctorID", activity.DoctorID);
        casesheet.putExtra("UserID", activity.UserID );
        casesheet.putExtra("EncNo", activity.encno );
        casesheet.putExtra("EncId", activity.encid );
        casesheet.putExtra("AppUserID", activity.AppUserID);
        casesheet.putExtra("Mobile", activity.Mobile);

        activity.startActivity(casesheet);
        // finish() runs after startActivity, so the diagnosis screen leaves the back stack and
        // Back from the case sheet does not return to it.
        activity.finish();
    }
}
