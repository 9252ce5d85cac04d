/*
 * Opens the inpatient case sheet for the patient shown on the examination notes screen when its
 * view is clicked. onClick copies fifteen patient, encounter and user fields from the activity
 * into Intent extras, starts IP_CaseSheetActivity and then finishes the notes activity. The extra
 * keys are the names under which the case sheet receives these values.
 */
package com.zenrira.WardManagement;

import android.content.Intent;
import android.view.View;

import com.zenrira.IP_CaseSheetActivity;

class CaseSheetClickListener3
    implements android.view.View.OnClickListener
{
    final Ward_ExaminationNotesActivity activity;

    CaseSheetClickListener3(Ward_ExaminationNotesActivity activity1)
    {
        activity = activity1;
    }

    public void onClick(View view)
    {
        Intent intent = new Intent(activity.getApplicationContext(), IP_CaseSheetActivity.class);
        intent.putExtra("Patient_Name", activity.patientName);
        intent.putExtra("Age", activity.age);
        intent.putExtra("Gender", activity.gender);
        intent.putExtra("Uhid", activity.uhid);
        intent.putExtra("Bed_No", activity.bedNo);
        intent.putExtra("Employee_ID", activity.employeeId);
        intent.putExtra("FirstName", activity.firstName);
        intent.putExtra("DoctorID", activity.doctorId);
        intent.putExtra("UserID", activity.userId);
        intent.putExtra("EncNo", activity.encNo);
        intent.putExtra("EncId", activity.encId);
        intent.putExtra("AppUserID", activity.appUserId);
        intent.putExtra("Mobile", activity.mobile);
        intent.putExtra("SpecDr", activity.specDr);
        intent.putExtra("RegId", activity.regId);
        activity.startActivity(intent);
        // Finishing after startActivity takes the notes screen off the back stack, so pressing
        // back from the case sheet does not come back here.
        activity.finish();
    }


}
