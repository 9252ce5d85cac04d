/*
 * On click, opens the inpatient case sheet screen with the patient's identity, encounter and
 * doctor details copied from the provisional diagnosis activity as intent extras. It then finishes
 * that activity so that back navigation does not return to it.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;

class IpProvisionalToCaseSheetClickListener implements View.OnClickListener {
    final IP_ProvisionalDiagnosisActivity activity;

    IpProvisionalToCaseSheetClickListener(IP_ProvisionalDiagnosisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity.getApplicationContext(),IP_CaseSheetActivity.class);
        i.putExtra("Patient_Name",activity.patientName);
        i.putExtra("Age",activity.age);
        i.putExtra("Gender",activity.gender);
        i.putExtra("Uhid",activity.uhid);
        i.putExtra("Bed_No",activity.bedNo);
        i.putExtra("Employee_ID",activity.employeeId);
        i.putExtra("FirstName",activity.firstName);
        i.putExtra("DoctorID",activity.doctorId);
        i.putExtra("UserID",activity.userId);
        // Key strings, not field names, identify each value; for example, encounterNo travels as
        // EncNo and encounterId as EncId. The receiving screen must read the same keys.
        i.putExtra("EncNo",activity.encounterNo);
        i.putExtra("EncId",activity.encounterId);
        i.putExtra("AppUserID",activity.appUserId);
        i.putExtra("Mobile",activity.mobile);
        i.putExtra("SpecDr",activity.specialistDoctor);
        i.putExtra("RegId",activity.regId);
        activity.startActivity(i);
        activity.finish();
    }
}
