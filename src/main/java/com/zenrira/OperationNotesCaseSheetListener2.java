/*
 * Opens the case sheet screen for the patient in the operation notes activity when the bound view
 * is clicked, copying sixteen of that activity's fields into the intent as string-keyed extras and
 * then finishing the activity.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;

class OperationNotesCaseSheetListener2 implements View.OnClickListener
{
    /**
     * Fields are read when the click happens, so values changed after construction are the ones
     * sent.
     */
    final Doctors_NameSearch_IP_OperationNotesActivity activity;

    OperationNotesCaseSheetListener2(Doctors_NameSearch_IP_OperationNotesActivity v) {
        super();
        this.activity = v;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity.getApplicationContext(), Doctors_NameSearch_IP_CaseSheetActivity.class);
        i.putExtra("Patient_Name", activity.patientName);
        i.putExtra("Age", activity.age);
        i.putExtra("Gender", activity.gender);
        i.putExtra("Uhid", activity.uhid);
        i.putExtra("Bed_No", activity.bedNo);
        i.putExtra("Employee_ID", activity.employeeId);
        i.putExtra("FirstName", activity.firstName);
        i.putExtra("DoctorID", activity.doctorId);
        i.putExtra("UserID", activity.userId);
        i.putExtra("EncNo", activity.encNo);
        i.putExtra("EncId", activity.encId);
        i.putExtra("DrID", activity.drId);
        // This extra comes from patientFullName and is separate from the "Patient_Name" extra
        // taken from patientName.
        i.putExtra("PatientName", activity.patientFullName);
        i.putExtra("AppUserID", activity.appUserId);
        i.putExtra("Mobile", activity.mobile);
        i.putExtra("RegId", activity.regId);
        activity.startActivity(i);
        // Finishing removes this screen from the back stack, so back from the case sheet skips it.
        activity.finish();

    }
}
