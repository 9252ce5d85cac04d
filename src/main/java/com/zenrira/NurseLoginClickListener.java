/*
 * On a click, moves from the user-choice screen to the nurse home screen, carrying the chosen
 * user's name, employee, doctor, user and app-user ids and mobile number as intent extras.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;

class NurseLoginClickListener implements View.OnClickListener {
    final ChooseUserActivity chooseUserActivity;

    NurseLoginClickListener(ChooseUserActivity chooseUserActivity) {
        this.chooseUserActivity = chooseUserActivity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(chooseUserActivity.getApplicationContext(), FirstActivity_Nurses.class);
        intent.putExtra("FirstName", chooseUserActivity.firstName);
        intent.putExtra("Employee_ID", chooseUserActivity.employeeId);
        intent.putExtra("DoctorID", chooseUserActivity.doctorId);
        intent.putExtra("UserID", chooseUserActivity.userId);
        intent.putExtra("AppUserID", chooseUserActivity.appUserId);
        intent.putExtra("Mobile", chooseUserActivity.mobile);
        chooseUserActivity.startActivity(intent);
        chooseUserActivity.overridePendingTransition(R.anim.slid_in_up, R.anim.slid_out_up);
        // Finishing after the animated start takes the chooser off the back stack, so Back from
        // the nurse screen does not return to it.
        chooseUserActivity.finish();
    }
}
