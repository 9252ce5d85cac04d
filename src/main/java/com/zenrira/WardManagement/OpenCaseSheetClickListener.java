/*
 * Opens the case sheet screen for the current patient. It copies the diagnosis activity's patient,
 * encounter and user fields into Intent extras, then finishes the diagnosis activity.
 */
package com.zenrira.WardManagement;

import android.content.Intent;
import android.view.View;


class OpenCaseSheetClickListener implements View.OnClickListener {
    final Ward_ProvisionalDiagnosisActivity diagnosisActivity;

    OpenCaseSheetClickListener(final Ward_ProvisionalDiagnosisActivity activity) {
        this.diagnosisActivity = activity;
    }

    @Override
    public void onClick(final View v) {
        // Each extra key pairs with one activity field; a null field is still put and arrives as a
        // null extra rather than being skipped.
        final Intent i = new Intent(this.diagnosisActivity.getApplicationContext(), Ward_CaseSheetActivity.class);
        i.putExtra("Patient_Name", this.diagnosisActivity.patientName);
        i.putExtra("Age", this.diagnosisActivity.age);
        i.putExtra("Gender", this.diagnosisActivity.gender);
        i.putExtra("Uhid", this.diagnosisActivity.uhid);
        i.putExtra("Bed_No", this.diagnosisActivity.bedNo);
        i.putExtra("Employee_ID", this.diagnosisActivity.employeeId);
        i.putExtra("FirstName", this.diagnosisActivity.firstName);
        i.putExtra("DoctorID", this.diagnosisActivity.doctorId);
        i.putExtra("UserID", this.diagnosisActivity.userId);
        i.putExtra("EncNo", this.diagnosisActivity.encNo);
        i.putExtra("EncId", this.diagnosisActivity.encId);
        i.putExtra("AppUserID", this.diagnosisActivity.appUserId);
        i.putExtra("Mobile", this.diagnosisActivity.mobile);
            i.putExtra("SpecDr", this.diagnosisActivity.specDr);
        i.putExtra("RegId", this.diagnosisActivity.regId);
        this.diagnosisActivity.startActivity(i);
        // finish removes the diagnosis screen from the back stack, so pressing Back on the case
        // sheet does not return here.
        this.diagnosisActivity.finish();
    }
}
