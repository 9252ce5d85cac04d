/*
 * Opens a date picker that starts on yesterday and cannot go past it. The chosen date goes to the
 * activity's dateSetListener.
 */
package com.zenrira.Mis;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

class DatePickerClickListener implements View.OnClickListener{
    final Mis_DailyStatistics statistics;

    DatePickerClickListener(Mis_DailyStatistics statistics){this.statistics = statistics;}

    @Override
    public void onClick(View view) {
        Calendar latestDate = Calendar.getInstance();
        latestDate.add(Calendar.DATE, -1);
        int day = latestDate.get(Calendar.DAY_OF_MONTH);
        int month = latestDate.get(Calendar.MONTH);
        int year = latestDate.get(Calendar.YEAR);
        DatePickerDialog datePickerDialog = new DatePickerDialog(statistics, statistics.dateSetListener, year, month, day);
        // The max date carries the current time of day, so all of yesterday stays selectable while
        // today and later are blocked.
        datePickerDialog.getDatePicker().setMaxDate(latestDate.getTimeInMillis());
        datePickerDialog.show();
    }
}
