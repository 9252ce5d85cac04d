/*
 * Opens the features dialog of the patient listing activity when the attached view is clicked,
 * passing that activity to the static showFeaturesDialog.
 */
package com.zenrira;

import android.view.View;

class PatientSearchClickListener implements View.OnClickListener {

    final Doctors_SearchbyNamePatientListingActivity activity;

    PatientSearchClickListener(Doctors_SearchbyNamePatientListingActivity patientSearchDoctorsActivity) {
        activity = patientSearchDoctorsActivity;
    }
    public void onClick(View v) {
        Doctors_SearchbyNamePatientListingActivity.showFeaturesDialog(activity);
    }
}
