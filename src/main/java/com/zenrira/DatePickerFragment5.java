/*
 * Shows a date picker that opens on today and allows only dates from three days before to three
 * days after today. The chosen date is written as dd/MM/yyyy into the static datePickerText field
 * of Doctors_NameSearch_IP_VitalsActivity.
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

public class DatePickerFragment5 extends DialogFragment
implements DatePickerDialog.OnDateSetListener {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Use the current date as the default date in the picker
		final Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DAY_OF_MONTH);
		
		// Create a new instance of DatePickerDialog and return it
		final DatePickerDialog dp=new DatePickerDialog(getActivity(),DatePickerDialog.THEME_HOLO_LIGHT, this, year, month, day);
		// If today is day 10, the max becomes day 13; subtracting 6 then moves c to day 7, which
		// becomes the min.
		c.add(Calendar.DATE, 3);
		dp.getDatePicker().setMaxDate(c.getTimeInMillis());
		c.add(Calendar.DATE, -6);
		dp.getDatePicker().setMinDate(c.getTimeInMillis());
		return dp;
	}
	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		// Show the chosen date as dd/MM/yyyy
		Calendar c = Calendar.getInstance();
	    // set(year, month, day, h, m, s) leaves milliseconds untouched, so zeroing the time first
	    // keeps stray milliseconds out of the date.
	    c.setTimeInMillis(0);
	    // The picker's month is zero-based, as Calendar expects, so it passes through unchanged.
	    c.set(year, month, day, 0, 0, 0);
	    Date chosenDate = c.getTime();
	    SimpleDateFormat df  = new SimpleDateFormat("dd/MM/yyyy");
	    String formattedDate = df.format(chosenDate); 
		Doctors_NameSearch_IP_VitalsActivity.datePickerText.setText(formattedDate);
	}
	
	
}
