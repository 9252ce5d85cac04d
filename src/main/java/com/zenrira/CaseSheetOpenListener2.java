package com.zenrira;

import android.content.Intent;
import android.view.View;

/**
 * Opens the IP case sheet for the current patient and finishes this screen, so back does not
 * return here.
 */
class CaseSheetOpenListener2 implements View.OnClickListener{

    final IP_PrescriptionNotesActivity inner;

    CaseSheetOpenListener2(IP_PrescriptionNotesActivity targetObject){
        inner = targetObject;
    }

    @Override
    public void onClick(View v) {
        Intent maindoctors=new Intent(inner.getApplicationContext(), IP_CaseSheetActivity.class);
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
        maindoctors.putExtra("SpecDr", inner.specDoctor2);
        maindoctors.putExtra("RegId", inner.regId2);
        inner.startActivity(maindoctors);
        inner.finish();
    }
}
