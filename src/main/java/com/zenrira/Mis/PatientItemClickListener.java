/*
 * Handles a tap on a patient row by opening MisPatientDischargeData for that patient. It reads the
 * listing screen through the PatientListTask that installed it and stores the tapped PatientRecord
 * as the screen's selectedPatient. It passes the user's identity fields, the current filters and
 * the patient's details as intent extras, then finishes the listing screen.
 */
package com.zenrira.Mis;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenrira.R;

class PatientItemClickListener implements AdapterView.OnItemClickListener {
    final PatientListTask listingTask;

    PatientItemClickListener(PatientListTask listingTask) {
        this.listingTask = listingTask;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent(listingTask.screen.getApplicationContext(), MisPatientDischargeData.class);

        // position indexes screen.patients directly; PatientListTask installs this listener only
        // when that list is non-empty.
        listingTask.screen.selectedPatient = (PatientRecord) listingTask.screen.patients.get(position);

        intent.putExtra("Employee_ID", listingTask.screen.employeeId);
        intent.putExtra("FirstName", listingTask.screen.firstName);

        intent.putExtra("DoctorID", listingTask.screen.doctorId);
        intent.putExtra("UserID", listingTask.screen.userId);
        intent.putExtra("AppUserID", listingTask.screen.appUserId);
        intent.putExtra("Mobile", listingTask.screen.mobile);
        intent.putExtra("Ctype", listingTask.screen.ctype);
        intent.putExtra("Bedtype", listingTask.screen.bedType);
        intent.putExtra("status", listingTask.screen.status);
        intent.putExtra("statusid", listingTask.screen.statusId);
        intent.putExtra("uhid", listingTask.screen.selectedPatient.uhid);
        intent.putExtra("name", listingTask.screen.selectedPatient.name);
        intent.putExtra("doctor", listingTask.screen.selectedPatient.doctor);
        intent.putExtra("payer", listingTask.screen.selectedPatient.payer);
        intent.putExtra("wardname", listingTask.screen.selectedPatient.ward);
        intent.putExtra("bedno", listingTask.screen.selectedPatient.bedNo);
        intent.putExtra("encid", listingTask.screen.selectedPatient.encId);

        listingTask.screen.startActivity(intent);
        // overridePendingTransition applies to the startActivity just made, so it must come right
        // after it.
        listingTask.screen.overridePendingTransition(
                R.anim.slid_from_right, R.anim.slid_to_left);
        listingTask.screen.finish();
    }
}
