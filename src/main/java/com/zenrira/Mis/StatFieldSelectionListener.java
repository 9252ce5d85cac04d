/*
 * Stores the chosen statistic name. Only when the period is "w" does it hide the month, year and
 * go controls and at once request the last seven days for that statistic. For other periods the
 * request waits for ReportFetchClickListener.
 */
package com.zenrira.Mis;

import android.view.View;
import android.widget.AdapterView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class StatFieldSelectionListener implements AdapterView.OnItemSelectedListener{
    final Mis_graphStatistics statistics;

    StatFieldSelectionListener(Mis_graphStatistics statistics){
        this.statistics = statistics;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id){
        // statisticNames is indexed by spinner position, so it needs an entry for every item the
        // spinner shows.
        statistics.selectedStatistic = statistics.statisticNames[position];
        if (statistics.period.equals("w")) {
            statistics.monthLayout.setVisibility(View.GONE);
            statistics.yearLayout.setVisibility(View.GONE);
            statistics.goButton.setVisibility(View.GONE);
            try {
                // The weekly query takes only employee, statistic and branch, so no month or year
                // has to be chosen before sending.
                WeeklyStatTask weeklyStatisticsTask = new WeeklyStatTask(statistics);
                String[] urls = new String[1];
                // Every parameter is URL-encoded.
                urls[0] = statistics.baseUrl + "MISLastSevenDaysVales?Empid=" + URLEncoder.encode(statistics.employeeId, "UTF-8") + "&StatField=" +
                        URLEncoder.encode(statistics.selectedStatistic, "UTF-8")  + "&Facid=" + URLEncoder.encode(statistics.branchId, "UTF-8");

                weeklyStatisticsTask.execute(urls);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView parent) {}
}
