/*
 * Shows a date picker limited to a few days around today. It writes the confirmed date into the
 * text field that `Others_VitalsActivity` holds statically. `onCreateDialog` builds and bounds the
 * dialog with this fragment as its listener, so the dialog calls `onDateSet` on confirmation.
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

public class VitalsDatePickerFragment3 extends DialogFragment implements
DatePickerDialog.OnDateSetListener {
@Override
public Dialog onCreateDialog(Bundle savedInstanceState) {
	
	// Use the current date as the default date in the picker
	final Calendar c = Calendar.getInstance();
	int year = c.get(Calendar.YEAR);
	int month = c.get(Calendar.MONTH);
	int day = c.get(Calendar.DAY_OF_MONTH);
	// Create a new instance of DatePickerDialog and return it
	DatePickerDialog dialog = new DatePickerDialog(getActivity(), DatePickerDialog.THEME_HOLO_LIGHT  , this, year, month, day);
	// The shared Calendar moves +3 days for the maximum, then -6 for the minimum, three days
	// before today. Today the 10th allows the 7th through the 13th, at the current clock time.
	c.add(Calendar.DATE, 3);
	long maxDate = c.getTimeInMillis();
	dialog.getDatePicker().setMaxDate(maxDate);
	c.add(Calendar.DATE,-6);
	long minDate=c.getTimeInMillis(); 
	dialog.getDatePicker().setMinDate(minDate);
	return dialog;

}

@Override
public void onDateSet(DatePicker view, int year, int month, int day) {

	String date_selected=null;
	Calendar cal = Calendar.getInstance();
	// Starting from epoch zero clears milliseconds, which the six-argument set() leaves unchanged.
	cal.setTimeInMillis(0);
	cal.set(year, month, day, 0, 0, 0);
	Date chosenDate = cal.getTime();
	// The 0-based picker month prints 1-based, so month index 0 with day 9 ends "-01-09 " after
	// the year, including a trailing space.
	SimpleDateFormat sdf_date = new SimpleDateFormat("yyyy-MM-dd ");  
	date_selected = sdf_date.format(chosenDate);	
	Others_VitalsActivity.datePickerView.setText(date_selected);

	

}


}
