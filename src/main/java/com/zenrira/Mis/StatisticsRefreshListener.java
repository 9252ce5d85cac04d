package com.zenrira.Mis;

import android.view.View;

/**
 * Click handler that shows Mis_DailyStatistics.showDialog for its own screen.
 */
class StatisticsRefreshListener implements View.OnClickListener {
    final Mis_DailyStatistics statistics;

    StatisticsRefreshListener(Mis_DailyStatistics mainScreen) {
        this.statistics = mainScreen;
    }

    @Override
    public void onClick(View arg0) {
        Mis_DailyStatistics.showDialog(statistics);
    }
}
