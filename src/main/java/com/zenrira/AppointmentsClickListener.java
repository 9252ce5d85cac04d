/*
 * Opens the OP appointments screen for the doctor shown in FirstActivity_Doctors. Each click
 * copies six identity fields into the Intent as extras, starts the new screen and then finishes
 * the current one, so Back does not return to it.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;

class AppointmentsClickListener implements View.OnClickListener {
    final FirstActivity_Doctors firstActivity_doctors;

    AppointmentsClickListener(FirstActivity_Doctors firstActivity_doctors) {

        this.firstActivity_doctors=firstActivity_doctors;
    }

    @Override
    public void onClick(View view) {

        Intent i = new Intent(firstActivity_doctors.getApplicationContext(), OPAppointmentsActivity.class);
        i.putExtra("FirstName", firstActivity_doctors.firstName);
        i.putExtra("Employee_ID",firstActivity_doctors.employeeId);
        i.putExtra("DoctorID", firstActivity_doctors.doctorId);
        i.putExtra("UserID", firstActivity_doctors.userId);
        i.putExtra("AppUserID", firstActivity_doctors.appUserId);
        i.putExtra("Mobile",firstActivity_doctors.mobile);

        firstActivity_doctors.startActivity(i);
        // Must follow startActivity so that this slide pair replaces the default transition for
        // this launch.
        firstActivity_doctors.overridePendingTransition(R.anim.slid_from_right, R.anim.slid_to_left);

        // Close this activity
        firstActivity_doctors.finish();
    }

}
