/*
 * Click handler that leaves the daily statistics screen for Mis_graphStatistics, passing the
 * user's name, IDs and mobile as extras, then finishing the current screen.
 */
package com.zenrira.Mis;

import android.content.Intent;
import android.view.View;

import com.zenrira.R;

class StatisticsGraphListener implements View.OnClickListener {
    final Mis_DailyStatistics statistics;

    StatisticsGraphListener(Mis_DailyStatistics statistic) {
        this.statistics = statistic;
    }

    @Override
    public void onClick(View view) {

        Intent intent = new Intent(statistics.getApplicationContext(), Mis_graphStatistics.class);


        intent.putExtra("FirstName", statistics.firstName);
        intent.putExtra("Employee_ID", statistics.employeeId);
        intent.putExtra("DoctorID", statistics.doctorId);
        intent.putExtra("UserID", statistics.userId);
        intent.putExtra("AppUserID", statistics.appUserId);
        intent.putExtra("Mobile", statistics.mobile);
        statistics.startActivity(intent);
        // Uses left-to-right slides, the reverse of the listing-to-discharge transition.
        statistics.overridePendingTransition(R.anim.slid_from_left, R.anim.slid_to_right);
        statistics.finish();

    }
}
