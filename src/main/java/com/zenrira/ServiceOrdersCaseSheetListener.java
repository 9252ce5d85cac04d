package com.zenrira;

import android.content.Intent;
import android.view.View;

/**
 * Moves from service orders to the OP case sheet, forwarding the patient and user identifiers as
 * extras.
 */
class ServiceOrdersCaseSheetListener implements View.OnClickListener {

    final OPMgmt_ServiceOrdersActivity inner;

    ServiceOrdersCaseSheetListener(OPMgmt_ServiceOrdersActivity targetObject){
        inner = targetObject;
    }

    @Override
    public void onClick(View v) {
        Intent maindoctors=new Intent(inner.getApplicationContext(),OPMgmt_CaseSheetActivity.class);
        maindoctors.putExtra("Patient_Name", inner.patientName);
        maindoctors.putExtra("Age", inner.age);
        maindoctors.putExtra("Gender", inner.gender);
        maindoctors.putExtra("Uhid", inner.uhid);
        maindoctors.putExtra("Bed_No", inner.bedNo);
        maindoctors.putExtra("Employee_ID", inner.employeeId);
        maindoctors.putExtra("FirstName", inner.firstName);
        maindoctors.putExtra("DoctorID", inner.doctorId);
        maindoctors.putExtra("UserID", inner.userId);
        maindoctors.putExtra("EncNo", inner.encNo);
        maindoctors.putExtra("EncId", inner.encId);
        maindoctors.putExtra("AppUserID", inner.appUserId);
        maindoctors.putExtra("Mobile", inner.mobile);
        maindoctors.putExtra("SpecDr", inner.specialistDoctor);
        maindoctors.putExtra("RegId", inner.regId);
        inner.startActivity(maindoctors);
        // Finishing removes this screen from the back stack, so back skips it after the case sheet
        // opens.
        inner.finish();
    }
}
