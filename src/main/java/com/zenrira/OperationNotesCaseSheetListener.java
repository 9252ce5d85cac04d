/*
 * Click handler for the operation-notes screen that opens Doctors_Uhid_OP_CaseSheetActivity. It
 * passes thirteen patient, encounter and user values of the activity as intent extras, then
 * finishes the operation-notes activity so it leaves the back stack.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;

class OperationNotesCaseSheetListener implements View.OnClickListener {
    final Doctors_Uhid_OP_OperationNotesActivity activity;

    OperationNotesCaseSheetListener(Doctors_Uhid_OP_OperationNotesActivity activity)
    {
        this.activity=activity;
    }

    public void onClick(View v)
    {

        Intent i;

        i = new Intent(activity.getApplicationContext(), Doctors_Uhid_OP_CaseSheetActivity.class);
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
        i.putExtra("AppUserID",activity.appUserId);
        // No RegId or DrID extra is added in this listener.
        i.putExtra("Mobile",activity.mobile);

        activity.startActivity(i);
        activity.finish();
    }
}
