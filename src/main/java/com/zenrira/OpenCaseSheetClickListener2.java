/*
 * Click handler that opens Doctors_NameSearch_OP_CaseSheetActivity from the provisional-diagnosis
 * screen. It copies sixteen patient, encounter and user values of the activity into intent extras,
 * then finishes the current activity so Back does not return to it.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;

class OpenCaseSheetClickListener2 implements View.OnClickListener {
    final Doctors_NameSearch_OP_ProvisionalDiagnosisActivity activity;

    OpenCaseSheetClickListener2(Doctors_NameSearch_OP_ProvisionalDiagnosisActivity activity)
    {
        this.activity=activity;
    }


    @Override
    public void onClick(View view) {
        Intent i;
        i = new Intent(activity.getApplicationContext(), Doctors_NameSearch_OP_CaseSheetActivity.class);
        i.putExtra("Patient_Name", activity.patientName);
        i.putExtra("Age", activity.age);
        i.putExtra("Gender", activity.gender);
        i.putExtra("Uhid", activity.uhid);
        i.putExtra("Bed_No", activity.bedNo);
        i.putExtra("Employee_ID", activity.employeeId);
        i.putExtra("FirstName", activity.firstName);
        i.putExtra("DoctorID", activity.doctorId);
        i.putExtra("UserID",activity.userId);
        i.putExtra("EncNo",activity.encNo);
        i.putExtra("EncId",activity.encId);
        i.putExtra("DrID",activity.drId);
        // The "PatientName" extra carries patientFullName. It is separate from "Patient_Name",
        // which carries patientName.
        i.putExtra("PatientName",activity.patientFullName);

        i.putExtra("AppUserID",activity.appUserId);
        i.putExtra("Mobile",activity.mobile);
        i.putExtra("RegId",activity.regId);
        activity.startActivity(i);
        activity.finish();
    }
}
