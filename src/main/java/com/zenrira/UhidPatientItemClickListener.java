/*
 * Handles a tap on a patient in the UHID search results. The tapped record becomes the activity's
 * selectedPatient; a patient with status "1" or visit type "I" goes through openPatientMenu, and
 * any other patient opens the outpatient patient menu with doctor and patient details as extras,
 * after which the search screen is finished.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class UhidPatientItemClickListener implements AdapterView.OnItemClickListener
{
    final SearchPatientsByUhidTask owner;

    @Override
        public void onItemClick(AdapterView<?> parent, final View view,
                                int position, long id)
    {
        Doctors_SearchbyUhidPatientListingActivity activity = owner.activity;

        // position indexes patientItems directly, so that list must be the one backing the clicked
        // adapter, and its entries must be PatientRecord2 for the cast to succeed.
        activity.selectedPatient = (PatientRecord2) activity.patientItems.get(position);


        activity.patientStatus = activity.selectedPatient.status;
        if (activity.patientStatus.equals("1") || activity.selectedPatient.visitType.equals("I"))
        {
            Doctors_SearchbyUhidPatientListingActivity.openPatientMenu(activity);

        }
        else
        {
            Intent i1 = new Intent(activity.getApplicationContext(), Doctors_Uhid_OP_PatientMenuActivity.class);
            i1.putExtra("Employee_ID", activity.employeeId);
            i1.putExtra("FirstName", activity.firstName);
            i1.putExtra("DoctorID", activity.doctorId);
            i1.putExtra("UserID", activity.userId);
            i1.putExtra("AppUserID", activity.appUserId);
            i1.putExtra("Mobile", activity.mobile);
            i1.putExtra("Patient_Name", activity.selectedPatient.patientName);
            i1.putExtra("Age", activity.selectedPatient.age);
            i1.putExtra("Gender", activity.selectedPatient.gender);
            i1.putExtra("Uhid", activity.selectedPatient.uhid);
            i1.putExtra("Bed_No", activity.selectedPatient.bedNo);
            i1.putExtra("EncNo", activity.selectedPatient.encNo);
            i1.putExtra("EncId", activity.selectedPatient.encId);
            activity.startActivity(i1);
            activity.finish();
        }


    }

    UhidPatientItemClickListener(SearchPatientsByUhidTask owner)
    {
        this.owner = owner;
    }
}
