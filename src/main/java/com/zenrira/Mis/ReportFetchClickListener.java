/*
 * Starts the monthly or yearly report request on click, depending on the activity's period. For
 * "m" it shows the month and year pickers and calls MISMonthlyVales. For "y" it hides the month
 * picker and calls MISYearlyVales; any other period does nothing. The statistic, month and year
 * come from fields that the spinner listeners have stored on the activity.
 */
package com.zenrira.Mis;

import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class ReportFetchClickListener implements View.OnClickListener{
    final Mis_graphStatistics statistics;

    ReportFetchClickListener(Mis_graphStatistics statistics){
        this.statistics = statistics;
    }

    @Override
    public void onClick(View view){
        // The monthly report needs both month and year; selectedMonth and selectedYear must already
        // be set by the spinners, or encode() receives null and throws.
        if (statistics.period.equals("m"))
        {
            statistics.monthLayout.setVisibility(View.VISIBLE);
            statistics.yearLayout.setVisibility(View.VISIBLE);
            try {
                // A new task is created on each click, because an AsyncTask instance can be
                // executed only once. Every query value is URL-encoded as UTF-8.
                MonthlyStatTask monthlyStatisticsTask = new MonthlyStatTask(statistics);
                String[] urls = new String[1];
                urls[0] = statistics.baseUrl + "MISMonthlyVales?Empno=" + URLEncoder.encode(statistics.employeeId, "UTF-8") + "&StatField=" +
                        URLEncoder.encode(statistics.selectedStatistic, "UTF-8")  + "&Facid=" + URLEncoder.encode(statistics.branchId, "UTF-8") +
                        "&Monthid=" + URLEncoder.encode(statistics.selectedMonth, "UTF-8") + "&Yearid=" + URLEncoder.encode(statistics.selectedYear, "UTF-8");
                monthlyStatisticsTask.execute(urls);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // A separate check rather than else-if, but period cannot equal both values, so at most
        // one request starts per click.
        if (statistics.period.equals("y")){
            statistics.monthLayout.setVisibility(View.GONE);
            // The year picker stays visible while the month picker is hidden, because the yearly
            // endpoint takes only Yearid besides the employee, statistic and branch.
            statistics.yearLayout.setVisibility(View.VISIBLE);
            try {
                YearlyStatisticsTask yearlyStatisticsTask = new YearlyStatisticsTask(statistics);
                String[] urls = new String[1];
                urls[0] = statistics.baseUrl + "MISYearlyVales?Empno=" + URLEncoder.encode(statistics.employeeId, "UTF-8") + "&StatField=" +
                        URLEncoder.encode(statistics.selectedStatistic, "UTF-8")  + "&Facid=" + URLEncoder.encode(statistics.branchId, "UTF-8") +
                        "&Yearid=" + URLEncoder.encode(statistics.selectedYear, "UTF-8");
                yearlyStatisticsTask.execute(urls);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }
}
