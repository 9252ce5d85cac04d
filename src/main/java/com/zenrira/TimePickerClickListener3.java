/*
 * Before showing a TimePickerFragment, stores in the activity the current time minus 330 minutes
 * as an unpadded H:M:S string.
 */
package com.zenrira;

import android.app.DialogFragment;
import android.util.Log;
import android.view.View;

import java.util.Calendar;

class TimePickerClickListener3 implements View.OnClickListener {
	final Doctors_NameSearch_IP_VitalsActivity activity;

	TimePickerClickListener3(Doctors_NameSearch_IP_VitalsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		Calendar cal=Calendar.getInstance();
		// Example: at 14:05:09 the stored value is "8:35:9", since the fields are joined without
		// zero padding. Across midnight only the time of the earlier day is kept.
		cal.add(Calendar.MINUTE,-330);
		activity.adjustedTime = cal.get(Calendar.HOUR_OF_DAY)+":"+cal.get(Calendar.MINUTE)+":"+cal.get(Calendar.SECOND);
		Log.d("Time before 330 minutes", cal.get(Calendar.HOUR_OF_DAY)+":"+cal.get(Calendar.MINUTE)+":"+cal.get(Calendar.SECOND));
		DialogFragment time = new TimePickerFragment();

		time.show(activity.getFragmentManager(), "Time Picker");

	}
}
