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

public class VitalsDatePickerFragment2 extends DialogFragment implements DatePickerDialog.OnDateSetListener {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current date as the default date in the picker
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DATE);

        // Create a new instance of DatePickerDialog, limited to three days around today, and return it
        DatePickerDialog dpd=new DatePickerDialog(getActivity(),

                android.app.AlertDialog.THEME_HOLO_LIGHT, this, year, month, day);
        // Max is today plus 3 days. Subtracting 6 from that gives a min of today minus 3, so on
        // the 10th the range is the 7th to the 13th.
        c.add(Calendar.DATE, 3);
        dpd.getDatePicker().setMaxDate(c.getTimeInMillis());

        c.add(Calendar.DATE, -6);
        dpd.getDatePicker().setMinDate(c.getTimeInMillis());
        return dpd;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // Show the chosen date in the vitals screen
        Calendar c = Calendar.getInstance();
        // Starting from epoch zero leaves the milliseconds field at 0, so the date is exactly
        // local midnight.
        c.setTimeInMillis(0);
        c.set(year, month, day, 0, 0, 0);
        Date chosenDate = c.getTime();
        // The pattern ends with a space, so the shown text carries a trailing blank.
        DateFormat df_medium_us = new SimpleDateFormat("yyyy-MM-dd ");
        String df_medium_us_str = df_medium_us.format(chosenDate);

        Others_Uhid_VitalsActivity.datePickerView.setText(df_medium_us_str);

    }


}
