/*
 * Shows a date picker limited to three days either side of today, and writes the chosen date into
 * the static expectedDateField of the admission request screen. onCreateDialog passes this
 * fragment as the dialog's listener, so onDateSet runs when the user confirms a date.
 */
package com.zenrira;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AdmissionDatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			Calendar calendar = Calendar.getInstance();
			int year = calendar.get(Calendar.YEAR);
			int month = calendar.get(Calendar.MONTH);
			int day = calendar.get(Calendar.DAY_OF_MONTH);
			DatePickerDialog dialog = new DatePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT, this, year, month, day);
			// calendar is changed in place, so adding 3 gives the maximum, and the later minus 6
			// lands on today minus 3 for the minimum.
			calendar.add(Calendar.DATE, 3);
			dialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
			calendar.add(Calendar.DATE, -6);
			dialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
			return dialog;
		}
		@Override
		public void onDateSet(DatePicker view, int year, int month, int day) {
			Calendar selectedDate = Calendar.getInstance();
			// Zeroing first clears the milliseconds, which set() below leaves as they are.
			selectedDate.setTimeInMillis(0);
			selectedDate.set(year, month, day, 0, 0, 0);
			Date date = selectedDate.getTime();
			// The month arrives zero-based, so day 5 with month 2 formats as "05/ 03/ ", then the
			// year and a trailing space.
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/ MM/ yyyy ");
			String outputDate= simpleDateFormat.format(date);
			Doctors_Uhid_IP_AdmissionRequestActivity.expectedDateField.setText(outputDate);
		}
}
