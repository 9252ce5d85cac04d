/*
 * Shows a date picker limited to three days either side of today and writes the chosen date,
 * formatted as dd/MM/yyyy, into the static datePickerText of OPMgmt_VitalsActivity. The fragment
 * is its own listener, so onDateSet runs when the user confirms a date.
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

public class VitalsDatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener
{
	@Override public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		DatePickerDialog dialog = new DatePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT, this, year, month, day);
		calendar.add(Calendar.DATE, 3);
		dialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
		// The calendar is already three days ahead, so minus six puts the lower bound three days
		// before today.
		calendar.add(Calendar.DATE, -6);
		dialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
		return dialog;
	}

	@Override public void onDateSet(DatePicker view, int year, int month, int day)
	{
		Calendar selectedDate = Calendar.getInstance();
		// Clearing to zero first leaves no milliseconds behind, because set() below does not touch
		// them.
		selectedDate.setTimeInMillis(0);
		selectedDate.set(year, month, day, 0, 0, 0);
		Date date = selectedDate.getTime();
		// The month arrives zero-based, so day 7 with month 0 formats as "07/01/" followed by the
		// year.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
		String outputDate= simpleDateFormat.format(date);
		OPMgmt_VitalsActivity.datePickerText.setText(outputDate);
	}
}
