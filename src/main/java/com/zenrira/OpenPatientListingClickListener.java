/*
 * Opens the in-patient listing screen from the doctor's home screen. It forwards six identity
 * extras taken from the home activity, plays a slide-from-right transition and finishes the home
 * activity.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;

class OpenPatientListingClickListener implements View.OnClickListener {
    final FirstActivity_Doctors activity;

    OpenPatientListingClickListener(FirstActivity_Doctors activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // The application context is enough to build the intent, and startActivity is called on
        // the activity itself.
        Intent intent = new Intent(this.activity.getApplicationContext(), IpPatientListingActivity.class);
        intent.putExtra("Employee_ID", this.activity.employeeId);
        intent.putExtra("FirstName", this.activity.firstName);
        intent.putExtra("DoctorID", this.activity.doctorId);
        intent.putExtra("UserID", this.activity.userId);
        intent.putExtra("AppUserID", this.activity.appUserId);
        intent.putExtra("Mobile", this.activity.mobile);
        this.activity.startActivity(intent);
        // overridePendingTransition must run straight after startActivity to replace the default
        // animation.
        this.activity.overridePendingTransition(R.anim.slid_from_right, R.anim.slid_to_left);
        // finish removes the home screen from the back stack, so Back from the listing does not
        // return to it.
        this.activity.finish();
    }
}
