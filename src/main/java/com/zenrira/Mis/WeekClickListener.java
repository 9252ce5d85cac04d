/*
 * Switches the shared Mis_graphStatistics screen to weekly mode and starts loading at once. It
 * hides all charts, both pickers and the go button, highlights the weekly button, sets period to
 * "w", then starts a WeeklyStatTask for MISLastSevenDaysVales. The URL is built from the employee
 * id, the selected statistic and the branch id.
 */
package com.zenrira.Mis;

import android.view.View;

import com.zenrira.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class WeekClickListener implements View.OnClickListener{

    final Mis_graphStatistics statistics;

    WeekClickListener(Mis_graphStatistics statistics) {
        this.statistics = statistics;
    }

    @Override
    public void onClick(View v) {
        statistics.weekChart.setVisibility(View.GONE);
        statistics.monthChart.setVisibility(View.GONE);
        statistics. yearChart.setVisibility(View.GONE);
        statistics.monthLayout.setVisibility(View.GONE);
        statistics.period = "w";
        statistics.goButton.setVisibility(View.GONE);
        statistics.yearLayout.setVisibility(View.GONE);
        statistics.weeklyButton.setBackgroundResource(R.color.greentextview);
        statistics. yearlyButton.setBackgroundResource(R.drawable.textview_background);
        statistics.monthlyButton.setBackgroundResource(R.drawable.textview_background);
        // Weekly mode has no month or year to choose, so the go button stays hidden and the
        // request starts straight after the view changes.
        try {
            // Each query value is URL-encoded as UTF-8 so spaces or '&' in ids cannot split the
            // query. baseUrl is prepended and is not encoded.
            new WeeklyStatTask(statistics).execute(statistics.baseUrl + "MISLastSevenDaysVales?Empid=" + URLEncoder.encode(statistics.employeeId, "UTF-8") + "&StatField=" + URLEncoder.encode(statistics.selectedStatistic, "UTF-8") + "&Facid=" + URLEncoder.encode(statistics.branchId, "UTF-8"));
        }
        catch (UnsupportedEncodingException e) {
            // If encoding fails, the screen is already in weekly mode, yet no request has started.
            e.printStackTrace();
        }
    }
}
