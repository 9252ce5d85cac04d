package com.zenrira.WardManagement;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.widget.TimePicker;

import java.util.Calendar;

public class TimePickerFragment extends DialogFragment 
implements TimePickerDialog.OnTimeSetListener {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Use the current time as the default values for the picker
		final Calendar c = Calendar.getInstance();
		// The picker opens at the current time. The false argument below shows it in 12-hour mode,
		// while hourOfDay still arrives as 0–23.
		int hour = c.get(Calendar.HOUR_OF_DAY);
		int minute = c.get(Calendar.MINUTE);

		// Create a new instance of TimePickerDialog and return it
		return new TimePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT, this, hour, minute,
				false);
	}

	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

		// Minutes are not zero-padded: 9:05 becomes "9:5:00 ", with a trailing space.
		Ward_VitalsActivity.timePickerText.setText(hourOfDay+":"+minute+":"+"00"+" ");
		
	}
}
