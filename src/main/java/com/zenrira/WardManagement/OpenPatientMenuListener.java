/*
 * Goes back from the discharge summary to the patient menu, forwarding the same fifteen patient
 * and session extras that the case-sheet navigation passes, then closes the summary.
 */
package com.zenrira.WardManagement;

import android.content.Intent;
import android.view.View;

import com.zenrira.R;

class OpenPatientMenuListener implements View.OnClickListener {
    private final Ward_DischargeSummary summary;

    OpenPatientMenuListener(Ward_DischargeSummary summary) {
        this.summary = summary;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(summary.getApplicationContext(), WardMngment_PatientMenuActivity.class);
        intent.putExtra("Patient_Name", summary.patientName);
        intent.putExtra("Age", summary.age);
        intent.putExtra("Gender", summary.gender);
        intent.putExtra("Uhid", summary.uhid);
        intent.putExtra("Bed_No", summary.bedNo);
        intent.putExtra("Employee_ID", summary.employeeId);
        intent.putExtra("FirstName", summary.firstName);
        intent.putExtra("DoctorID", summary.doctorId);
        intent.putExtra("UserID", summary.userId);
        intent.putExtra("EncNo", summary.encNo);
        intent.putExtra("EncId", summary.encId);
        intent.putExtra("AppUserID", summary.appUserId);
        intent.putExtra("Mobile", summary.mobile);
        intent.putExtra("SpecDr", summary.specialistDoctor);
        intent.putExtra("RegId", summary.regId);
        summary.startActivity(intent);
        // Sliding in from the left reverses the right-to-left slide used for forward moves, and
        // this call must follow startActivity to take effect.
        summary.overridePendingTransition(R.anim.slid_from_left, R.anim.slid_to_right);
        // Finishing drops the summary from the back stack, so pressing Back on the menu does not
        // reopen it.
        summary.finish();
    }
}
