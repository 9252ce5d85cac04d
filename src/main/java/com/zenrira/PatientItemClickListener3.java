package com.zenrira;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the patient menu for the tapped row, passing the doctor's identity and the chosen
 * patient's details as extras.
 */
class PatientItemClickListener3 implements AdapterView.OnItemClickListener {
    final IpPatientListTask2 holder;

    PatientItemClickListener3(IpPatientListTask2 aAppRecordsFetchTask) {
        holder = aAppRecordsFetchTask;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent i = new Intent(holder.activity.getApplicationContext(), IP_PatientMenuActivity.class);
        // position indexes patients directly, so that list must be in the same order as the rows
        // shown. The choice is also kept on the activity.
        holder.activity.selectedSpecialityPatient = (PatientRecord3) holder.activity.patients.get(position);
        i.putExtra("Employee_ID", holder.activity.employeeId);
        i.putExtra("FirstName", holder.activity.firstName);
        i.putExtra("DoctorID", holder.activity.doctorId);
        i.putExtra("UserID", holder.activity.userId);
        i.putExtra("AppUserID", holder.activity.appUserId);
        i.putExtra("Mobile", holder.activity.mobile);
        i.putExtra("Patient_Name", holder.activity.selectedSpecialityPatient.patientName);
        i.putExtra("Age", holder.activity.selectedSpecialityPatient.age);
        i.putExtra("Gender", holder.activity.selectedSpecialityPatient.gender);
        i.putExtra("Uhid", holder.activity.selectedSpecialityPatient.uhid);
        i.putExtra("Bed_No", holder.activity.selectedSpecialityPatient.bedNo);
        i.putExtra("EncNo", holder.activity.selectedSpecialityPatient.encNo);
        i.putExtra("EncId", holder.activity.selectedSpecialityPatient.encId);
        i.putExtra("RegId", holder.activity.selectedSpecialityPatient.regId);
        i.putExtra("SpecDr", holder.activity.selectedSpecialityPatient.doctorName);
        
        holder.activity.startActivity(i);
        holder.activity.overridePendingTransition(R.anim.slid_from_right, R.anim.slid_to_left);
        // Finishing removes the patient list, so back from the menu does not return to it.
        holder.activity.finish();
    }
}
