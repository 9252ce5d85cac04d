/*
 * Shows a date picker limited to three days either side of today and writes the chosen date, as
 * dd/MM/yyyy, into the static date field of IP_VitalsActivity. onCreateDialog builds and bounds
 * the dialog, and onDateSet formats the result.
 */
package com.zenrira;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DatePickerFragment3 extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current date as the default date in the picker

        final Calendar calendar = Calendar.getInstance();
        int yr = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // Create a new instance of DatePickerDialog and return it
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                3 ,this, yr, month, day);

        // Allow dates from three days back to three days ahead
        calendar.add(Calendar.DATE,3);
        datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        // The calendar already stands three days ahead, so stepping back six gives the lower
        // bound. Opened on the 10th, the range is the 7th to the 13th, both at the current time of
        // day.
        calendar.add(Calendar.DATE, -6);
        datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());

        return  datePickerDialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {

        Calendar calendar = Calendar.getInstance();
        // Clearing to the epoch before setting the fields zeroes the milliseconds too. The
        // picker's month is zero-based, as Calendar expects, so January (0) formats as 01.
        calendar.setTimeInMillis(0);
        calendar.set(year, month, day, 0, 0, 0);

        Date chosenDate = calendar.getTime();

        String date = new SimpleDateFormat("dd/MM/yyyy").format(chosenDate);
        IP_VitalsActivity.datePicker.setText(date);
    }

}
