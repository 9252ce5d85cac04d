/*
 * Opens the daily statistics screen when its view is clicked. It copies the signed-in user's
 * identifiers from the host activity into intent extras, then finishes the host, so pressing back
 * from the new screen does not return to it.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;

import com.zenrira.Mis.Mis_DailyStatistics;

class DailyStatisticsClickListener implements View.OnClickListener {
    final FirstActivity_MIMS activity;

    DailyStatisticsClickListener(FirstActivity_MIMS activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent dailyStatisticsIntent = new Intent(activity.getApplicationContext(), Mis_DailyStatistics.class);

        dailyStatisticsIntent.putExtra("Employee_ID", activity.employeeId);

        dailyStatisticsIntent.putExtra("FirstName", activity.firstName);
        dailyStatisticsIntent.putExtra("DoctorID", activity.doctorId);
        dailyStatisticsIntent.putExtra("UserID", activity.userId);

        dailyStatisticsIntent.putExtra("AppUserID", activity.appUserId);
        dailyStatisticsIntent.putExtra("Mobile", activity.mobile);

        activity.startActivity(dailyStatisticsIntent);
        // The slide-in-from-right transition replaces the default animation, and it only takes
        // effect when called right after startActivity.
        activity.overridePendingTransition(R.anim.slid_from_right, R.anim.slid_to_left);
        activity.finish();
    }
}
