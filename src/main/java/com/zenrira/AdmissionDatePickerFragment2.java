package com.zenrira;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public 	class AdmissionDatePickerFragment2 extends DialogFragment implements
		DatePickerDialog.OnDateSetListener {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		//display a date picker dialog limited to 3 days before or after today
		final Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DAY_OF_MONTH);
		DatePickerDialog datePicker =  new DatePickerDialog(getActivity(),DatePickerDialog.THEME_HOLO_LIGHT,
				this, year, month, day);
		// Adding 3 days makes the maximum today + 3. Taking 6 from that gives today - 3 as the
		// minimum, and both bounds keep the current time of day.
		c.add(Calendar.DAY_OF_MONTH, 3);
		datePicker.getDatePicker().setMaxDate(c.getTimeInMillis());

		c.add(Calendar.DAY_OF_MONTH, -6);
		datePicker.getDatePicker().setMinDate(c.getTimeInMillis());

		return datePicker;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {

		// get date selected by the user , format it to dd/ MM/ yyyy and display it to the user.
		final Calendar c = Calendar.getInstance();
		// set(...) leaves milliseconds untouched, so they are cleared first. The chosen date then
		// sits at exactly local midnight.
		c.setTimeInMillis(0);
		c.set(year, month, day, 0, 0, 0);
		Date chosenDate = c.getTime();
		// Date format used for display
        java.text.DateFormat date_format = new SimpleDateFormat("dd/ MM/ yyyy ");
        // Formate Date object to string format defined by date_format
        String date_string = date_format.format(chosenDate);
        // The text goes straight into a static field of the admission request activity.
        Others_Uhid_AdmissionRequestActivity.expectedDateField.setText(date_string);

	}
}
