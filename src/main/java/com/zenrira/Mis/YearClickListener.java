/*
 * Switches the shared Mis_graphStatistics screen to yearly mode: hides all three charts, shows
 * only the year picker and the go button, and highlights the yearly button while resetting the
 * others. No request starts here.
 */
package com.zenrira.Mis;

import android.view.View;

import com.zenrira.R;

class YearClickListener implements View.OnClickListener{

    final Mis_graphStatistics statistics;

    YearClickListener(Mis_graphStatistics statistics) {
        this.statistics = statistics;
    }

    @Override
    public void onClick(View v) {
        statistics.weekChart.setVisibility(View.GONE);
        statistics.monthChart.setVisibility(View.GONE);
        statistics.yearChart.setVisibility(View.GONE);
        statistics.period = "y";
        // A year alone picks the range, so the month picker is hidden while the year picker stays
        // visible.
        statistics.monthLayout.setVisibility(View.GONE);
        statistics.yearLayout.setVisibility(View.VISIBLE);
        statistics.goButton.setVisibility(View.VISIBLE);
        statistics.yearlyButton.setBackgroundResource(R.color.greentextview);
        statistics.monthlyButton.setBackgroundResource(R.drawable.textview_background);
        statistics.weeklyButton.setBackgroundResource(R.drawable.textview_background);
    }
}
