package com.zenrira;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DatePickerFragment4 extends DialogFragment implements DatePickerDialog.OnDateSetListener {
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current date as the default date in the picker
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        // Create a new instance of DatePickerDialog and return it
        DatePickerDialog datePicker = new DatePickerDialog(getActivity(), 3, this, year, month, day);

        // Allow dates from three days back to three days ahead
        c.add(Calendar.DATE, 3);
        // Max date is today plus three days; for example, from the 10th it is the 13th.
        datePicker.getDatePicker().setMaxDate(c.getTimeInMillis());
        // c was already moved forward 3 days, so -6 lands 3 days before today (the 7th in that
        // example).
        c.add(Calendar.DATE, -6);
        datePicker.getDatePicker().setMinDate(c.getTimeInMillis());

        return datePicker;

    }

    public void onDateSet(DatePicker view, int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        // Zeroes the milliseconds, which the six-argument set() leaves unchanged.
        c.setTimeInMillis(0);
        // The picker's month is zero-based, as Calendar expects, so it needs no adjustment.
        c.set(year, month, day,0,0,0);
        Date tempDate = c.getTime();
        Date demoDate = tempDate;

        String s2 = null;
        // Gives a two-digit day and month, each slash followed by a space, and a trailing space.
        SimpleDateFormat sqLiteFormat = new SimpleDateFormat("dd/ MM/ yyyy ");
        s2 = sqLiteFormat.format(demoDate);
            // The text goes to a static field of that activity, not to this fragment's host.
            Doctors_NameSearch_IP_AdmissionRequestActivity.expectedDateField.setText(s2);
    }
}
