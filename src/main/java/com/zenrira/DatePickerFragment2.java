/*
 * Shows a date-picker dialog that opens on today and is limited to three days either side of
 * today. The chosen date is written as dd/MM/yyyy into the static datepickerview of
 * Doctors_Uhid_IP_VitalsActivity.
 */
package com.zenrira;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DatePickerFragment2 extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final Calendar calendar = Calendar.getInstance();

        final int year = calendar.get(Calendar.YEAR);
        final int month = calendar.get(Calendar.MONTH);
        final int day = calendar.get(Calendar.DAY_OF_MONTH);

// create a new DatePickerDialog with values you want to show
        final DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), DatePickerDialog.THEME_HOLO_LIGHT, this, year, month, day);
        // The same Calendar is moved twice. Adding 3 days sets the maximum, and subtracting 6 from
        // there gives today minus 3 for the minimum; both keep the current time of day.
        calendar.add(Calendar.DAY_OF_MONTH, 3);

        datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());

        calendar.add(Calendar.DAY_OF_MONTH, -6);

        datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());

        return datePickerDialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // Zeroing first also clears the milliseconds, so the date is at midnight in the default
        // zone. Months are zero-based, so day 5 of month 2 formats as 05/03.
        calendar.setTimeInMillis(0);
        calendar.set(year, month, day, 0, 0, 0);
        Date chosenDate = calendar.getTime();
        DateFormat df_medium_us = new SimpleDateFormat("dd/MM/yyyy");
        String df_medium_us_str = df_medium_us.format(chosenDate);
        Doctors_Uhid_IP_VitalsActivity.datepickerview.setText(df_medium_us_str);

    }

}
