/*
 * On click, opens the IP case sheet screen with this examination notes activity's patient,
 * encounter and user values as intent extras, then finishes the current activity.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;

class IpCaseSheetClickListener implements View.OnClickListener {
    final IP_ExaminationNotesActivity activity;
    IpCaseSheetClickListener(IP_ExaminationNotesActivity activity){this.activity=activity;}
    @Override
    public void onClick(View v) {
        // The extras use fixed string keys such as "Uhid" and "EncId"; renaming a key changes what
        // the case sheet screen finds under that name.
        Intent intent=new Intent(activity.getApplicationContext(),IP_CaseSheetActivity.class);
        intent.putExtra("Patient_Name",activity.patientName);
        intent.putExtra("Age",activity.age);
        intent.putExtra("Gender",activity.gender);
        intent.putExtra("Uhid",activity.uhid);
        intent.putExtra("Bed_No",activity.bedNo);
        intent.putExtra("Employee_ID",activity.employeeId);
        intent.putExtra("FirstName",activity.firstName);
        intent.putExtra("DoctorID",activity.doctorId);
        intent.putExtra("UserID",activity.userId);
        intent.putExtra("EncNo",activity.encNo);
        intent.putExtra("EncId",activity.encId);
        intent.putExtra("AppUserID",activity.appUserId);
        intent.putExtra("Mobile",activity.mobile);
        intent.putExtra("SpecDr",activity.specDr);
        intent.putExtra("RegId",activity.regId);
        activity.startActivity(intent);
        // Finishing removes this screen from the back stack, so Back from the case sheet does not
        // return here.
        activity.finish();

    }
}
