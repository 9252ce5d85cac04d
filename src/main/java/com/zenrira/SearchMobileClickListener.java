/*
 * Opens the mobile-number patient listing with the typed number and the doctor's session values as
 * Intent extras. It then finishes the search screen, so Back does not return to it.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;

import common.util.text.builder.ViewUtils;

class SearchMobileClickListener implements View.OnClickListener {
    final Doctors_SearchPatients patients;

    SearchMobileClickListener(Doctors_SearchPatients patients) {
        this.patients = patients;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(patients.getApplicationContext(), Doctors_SearchbyMobilePatientListingActivity.class);
        // The mobile field is read at click time, so the extra carries whatever is typed when the
        // button is pressed.
        intent.putExtra("Searchmobile", ViewUtils.textOf(patients.mobileEditText));
        intent.putExtra("Employee_ID", patients.employeeId);
        intent.putExtra("FirstName", patients.firstName);
        intent.putExtra("DoctorID", patients.doctorId);
        intent.putExtra("UserID", patients.userId);
        intent.putExtra("AppUserID", patients.appUserId);
        intent.putExtra("Mobile", patients.mobile);
        patients.startActivity(intent);
        patients.finish();
    }
}
