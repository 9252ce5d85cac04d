/*
 * Switches the shared Mis_graphStatistics screen to monthly mode: hides all three charts, shows
 * the month and year pickers and the go button, and highlights the monthly button while resetting
 * the others. No request starts here.
 */
package com.zenrira.Mis;

import android.view.View;

import com.zenrira.R;

class MonthClickListener implements View.OnClickListener{

    final Mis_graphStatistics statistics;

    MonthClickListener(Mis_graphStatistics statistics) {
        this.statistics = statistics;
    }

    @Override
    public void onClick(View v) {
        statistics.weekChart.setVisibility(View.GONE);
        statistics.monthChart.setVisibility(View.GONE);
        statistics.yearChart.setVisibility(View.GONE);
        // Only period changes here; the chosen month and year are read later, from the pickers
        // made visible.
        statistics.period = "m";
        statistics.goButton.setVisibility(View.VISIBLE);
        statistics.monthLayout.setVisibility(View.VISIBLE);
        statistics.yearLayout.setVisibility(View.VISIBLE);
        statistics.monthlyButton.setBackgroundResource(R.color.greentextview);
        statistics.weeklyButton.setBackgroundResource(R.drawable.textview_background);
        statistics. yearlyButton.setBackgroundResource(R.drawable.textview_background);
    }
}
