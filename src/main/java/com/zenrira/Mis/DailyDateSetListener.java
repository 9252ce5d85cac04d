/*
 * Handles a date picked in the daily statistics picker. It reformats the date into the activity's
 * display format, stores it on the activity, and shows the next-date control only for dates more
 * than two days back. It then starts a DailyStatisticsTask for that facility, date and employee.
 * The activity's selectedDate, calendar and nextDateText, plus the static dateText, are shared
 * state that this listener writes and the task and token refresh later read.
 */
package com.zenrira.Mis;

import android.app.DatePickerDialog;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class DailyDateSetListener implements DatePickerDialog.OnDateSetListener{
    final Mis_DailyStatistics statistics;

    DailyDateSetListener(Mis_DailyStatistics statistics){
        this.statistics = statistics;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth)
    {
        // DatePicker months are zero-based, so one is added: day 5 with month index 2 becomes
        // "5/3/" followed by the year, and the "dd/MM/yyyy" parse accepts the missing leading
        // zeros.
        String selectedDate = dayOfMonth + "/" + (month + 1) + "/" + year;
        Date date = null;
        try {
            date = new SimpleDateFormat("dd/MM/yyyy").parse(selectedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        statistics.selectedDate = statistics.dateFormat.format(date);
        statistics.calendar.set(year, month, dayOfMonth);
        Calendar latest = Calendar.getInstance();

        // The limit is two days before the current moment. The picker allows at most yesterday, so
        // the control appears only for older dates.
        latest.add(Calendar.DATE, -2);
        if (statistics.calendar.getTime().before(latest.getTime())) {
            statistics.nextDateText.setVisibility(View.VISIBLE);
        } else {
            statistics.nextDateText.setVisibility(View.GONE);
        }
        Mis_DailyStatistics.dateText.setText(statistics.selectedDate);
        try {
            Log.d("hospitalurl",statistics.baseUrl);

            DailyStatisticsTask task = new DailyStatisticsTask(statistics);
            String[] urls = new String[1];

            // Every query value is URL-encoded as UTF-8. TokenRefreshTask builds the same URL
            // again when it retries.
            urls[0] = statistics.baseUrl + "MISRevenueDetailsDateWise?Facid=" +
                    URLEncoder.encode(statistics.hospitalId, "UTF-8") + "&ReqDate=" + URLEncoder.encode(statistics.selectedDate, "UTF-8")+
                    "&EmpNo=" + URLEncoder.encode(statistics.employeeId, "UTF-8");
            task.execute(urls);
        }
        catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
