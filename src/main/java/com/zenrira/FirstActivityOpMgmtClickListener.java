package com.zenrira;

import android.content.Intent;
import android.view.View;

/**
 * Opens OP management with only the doctor and user identity extras. No patient details are
 * passed.
 */
class FirstActivityOpMgmtClickListener implements View.OnClickListener {
    final FirstActivity_Doctors activity;

    FirstActivityOpMgmtClickListener(FirstActivity_Doctors activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        Intent i1 = new Intent(activity.getApplicationContext(), OPMgmtActivity.class);

        i1.putExtra("FirstName", activity.firstName);
        i1.putExtra("Employee_ID", activity.employeeId);
        i1.putExtra("DoctorID", activity.doctorId);
        i1.putExtra("UserID", activity.userId);
        i1.putExtra("AppUserID", activity.appUserId);
        i1.putExtra("Mobile", activity.mobile);

        activity.startActivity(i1);
        // This must follow startActivity to set the slide animation for that same transition.
        activity.overridePendingTransition(R.anim.slid_from_right, R.anim.slid_to_left);
        activity.finish();
    }
}
