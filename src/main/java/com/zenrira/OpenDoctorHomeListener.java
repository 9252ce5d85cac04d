/*
 * On click, opens the doctor home screen with the user's first name, employee, doctor, user and
 * app-user ids and mobile number as extras. It then finishes the chooser so that back does not
 * return to it.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;

class OpenDoctorHomeListener implements View.OnClickListener {


    final ChooseUserActivity activity;


    OpenDoctorHomeListener(ChooseUserActivity chooseUserActivity) {
        this.activity = chooseUserActivity;
    }


    public void onClick(View v) {
        Intent intent = new Intent(this.activity.getApplicationContext(), FirstActivity_Doctors.class);
        intent.putExtra("FirstName", this.activity.firstName);
        intent.putExtra("Employee_ID", this.activity.employeeId);
        intent.putExtra("DoctorID", this.activity.doctorId);
        intent.putExtra("UserID", this.activity.userId);
        intent.putExtra("AppUserID", this.activity.appUserId);
        intent.putExtra("Mobile", this.activity.mobile);
        this.activity.startActivity(intent);
        // Called straight after startActivity so that the slide-up animation applies to this
        // switch.
        this.activity.overridePendingTransition(R.anim.slid_in_up, R.anim.slid_out_up);
        this.activity.finish();
    }
}
