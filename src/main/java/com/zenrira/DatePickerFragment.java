/*
 * Shows a date picker limited to days near today and writes the chosen date, formatted, into the
 * admission request screen's static expected-date field.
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

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
   public Dialog onCreateDialog(Bundle savedInstanceState) {
      Calendar calendar = Calendar.getInstance();
      int year = calendar.get(1);
      int month = calendar.get(2);
      int day = calendar.get(5);
      DatePickerDialog dialog = new DatePickerDialog(this.getActivity(), 3, this, year, month, day);
      // Allow dates from three days back to three days ahead
      calendar.add(5, 3);
      dialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
      // Adding 3 and then -6 days leaves the calendar three days before today. For example, on day
      // 10 the maximum is day 13 and the minimum is day 7.
      calendar.add(5, -6);
      dialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
      return dialog;
   }

   public void onDateSet(DatePicker picker, int year, int month, int day) {
      Calendar calendar = Calendar.getInstance();
      // Resetting to epoch 0 first also zeroes the milliseconds, which the six-argument set leaves
      // unchanged.
      calendar.setTimeInMillis(0L);
      calendar.set(year, month, day, 0, 0, 0);
      Date date = calendar.getTime();
      // Gives a two-digit day and month and a four-digit year, with a space after each slash and
      // one at the end. The picker's month is zero-based, as Calendar expects.
      String formatted = new SimpleDateFormat("dd/ MM/ yyyy ").format(date);
      IP_AdmissionRequestActivity.expectedDateInput.setText(formatted);
   }
}
