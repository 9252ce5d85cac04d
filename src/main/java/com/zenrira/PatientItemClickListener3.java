/*
 * Handles a tap in the IP patient list. It stores the tapped row as the activity's
 * selectedSpecialityPatient and copies the login fields and that patient's fields as extras into
 * an Intent for IP_PatientMenuActivity. It then starts that activity with a slide animation and
 * finishes the current one.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class PatientItemClickListener3 implements AdapterView.OnItemClickListener {
    final IpPatientListTask2 task;

    PatientItemClickListener3(IpPatientListTask2 aAppRecordsFetchTask) {
        task = aAppRecordsFetchTask;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent i = new Intent(task.activity.getApplicationContext(), IP_PatientMenuActivity.class);
        // position indexes patients directly, so the list must be in adapter order. The selection
        // is stored before the extras below read it.
        task.activity.selectedSpecialityPatient = (PatientRecord3) task.activity.patients.get(position);
        i.putExtra("Employee_ID", task.activity.employeeId);
        i.putExtra("FirstName", task.activity.firstName);
        i.putExtra("DoctorID", task.activity.doctorId);
        i.putExtra("UserID", task.activity.userId);
        i.putExtra("AppUserID", task.activity.appUserId);
        i.putExtra("Mobile", task.activity.mobile);
        i.putExtra("Patient_Name", task.activity.selectedSpecialityPatient.patientName);
        i.putExtra("Age", task.activity.selectedSpecialityPatient.age);
        i.putExtra("Gender", task.activity.selectedSpecialityPatient.gender);
        i.putExtra("Uhid", task.activity.selectedSpecialityPatient.uhid);
        i.putExtra("Bed_No", task.activity.selectedSpecialityPatient.bedNo);
        i.putExtra("EncNo", task.activity.selectedSpecialityPatient.encNo);
        i.putExtra("EncId", task.activity.selectedSpecialityPatient.encId);
        i.putExtra("RegId", task.activity.selectedSpecialityPatient.regId);
        i.putExtra("SpecDr", task.activity.selectedSpecialityPatient.doctorName);
        
        task.activity.startActivity(i);
        // overridePendingTransition must come right after startActivity to apply to this switch.
        task.activity.overridePendingTransition(R.anim.slid_from_right, R.anim.slid_to_left);
        // Finishing removes the list screen, so it is not left on the back stack.
        task.activity.finish();
    }
}
