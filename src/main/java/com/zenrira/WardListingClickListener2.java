/*
 * Opens the ward patient listing from the nurses' first screen. It passes six user values as
 * extras, slides the new screen in from the right and finishes the current screen.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;

import com.zenrira.WardManagement.WardPatientListingActivity;

class WardListingClickListener2 implements View.OnClickListener {
    final FirstActivity_Nurses activity;

    WardListingClickListener2(FirstActivity_Nurses activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //Navigates to Ward Patient Listing Screen


        Intent intent = new Intent(activity.getApplicationContext(),
                WardPatientListingActivity.class);
        // Only user and employee values are sent here, no patient values.
        intent.putExtra("FirstName", activity.firstName);
        intent.putExtra("Employee_ID", activity.employeeId);
        intent.putExtra("DoctorID", activity.doctorId);
        intent.putExtra("UserID", activity.userId);
        intent.putExtra("AppUserID", activity.appUserId);
        intent.putExtra("Mobile", activity.mobile);

        activity.startActivity(intent);
        // The transition is set right after startActivity so it applies to this launch. finish()
        // then removes this screen from the back stack.
        activity.overridePendingTransition(R.anim.slid_from_right, R.anim.slid_to_left);
        activity.finish();
    }
}
