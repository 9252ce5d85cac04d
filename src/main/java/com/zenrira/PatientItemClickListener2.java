/*
 * Opens the OP patient menu for a tapped appointment row. It finds the AppointmentRecord at the
 * tapped position and stores it in the activity's record field. It then copies doctor and patient
 * details into the Intent, starts the menu with a slide transition and finishes the current
 * screen.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class PatientItemClickListener2 implements AdapterView.OnItemClickListener {
    final OpPatientsFetchTask opPatientsFetchTask;

    PatientItemClickListener2(OpPatientsFetchTask opPatientsFetchTask) {
        this.opPatientsFetchTask=opPatientsFetchTask;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent i=new Intent(opPatientsFetchTask.activity.getApplicationContext(), OPMgmt_PatientMenuActivity.class);

        //Get the record for the selected item
        opPatientsFetchTask.activity.record = (AppointmentRecord)OPMgmtActivity.records.get(position);

        i.putExtra("Employee_ID",opPatientsFetchTask.activity.employeeId);
        i.putExtra("FirstName", opPatientsFetchTask.activity.firstName);
        // DoctorID comes from the static OPMgmtActivity.doctorId, not from the task's activity as
        // the other identity extras do.
        i.putExtra("DoctorID", OPMgmtActivity.doctorId);
        i.putExtra("UserID", opPatientsFetchTask.activity.userId);
        i.putExtra("AppUserID", opPatientsFetchTask.activity.appUserId);
        i.putExtra("Mobile",opPatientsFetchTask.activity. mobile);

        i.putExtra("Patient_Name",opPatientsFetchTask.activity.record.patientName);
        i.putExtra("Age",opPatientsFetchTask.activity. record.age);
        i.putExtra("Gender",opPatientsFetchTask.activity. record.gender);
        i.putExtra("Uhid",opPatientsFetchTask.activity. record.uhid);
        i.putExtra("EncNo",opPatientsFetchTask.activity. record.encNo);
        i.putExtra("EncId",opPatientsFetchTask.activity. record.encId);
        i.putExtra("RegId",opPatientsFetchTask.activity. record.regId);
        // SpecDr is filled with the activity's firstName.
        i.putExtra("SpecDr",opPatientsFetchTask.activity. firstName);

        //Start details activity
        opPatientsFetchTask.activity.startActivity(i);
        opPatientsFetchTask.activity.overridePendingTransition(R.anim.slid_from_right, R.anim.slid_to_left);

        // Close this activity
        opPatientsFetchTask.activity.finish();
    }
}
