/*
 * When clicked, stores the time 330 minutes before now in the activity's shiftedTime as unpadded
 * hour:minute:second, then shows TimePickerFragment5. For example, 10:00:00 becomes "4:30:0", and
 * 02:00:00 wraps to "20:30:0" of the previous day, keeping only the time.
 */
package com.zenrira;

import android.app.DialogFragment;
import android.util.Log;
import android.view.View;

import java.util.Calendar;

class TimeBefore330ClickListener implements View.OnClickListener
{
	final Others_Uhid_VitalsActivity activity;

	TimeBefore330ClickListener(Others_Uhid_VitalsActivity activity)
	{
		this.activity = activity;
	}

	@Override public void onClick(View arg0)
	{
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.MINUTE,-330);
		activity.shiftedTime=calendar.get(Calendar.HOUR_OF_DAY)+":"+calendar.get(Calendar.MINUTE)+":"+calendar.get(Calendar.SECOND);
		Log.d("Time before 330 minutes", calendar.get(Calendar.HOUR_OF_DAY)+":"+calendar.get(Calendar.MINUTE)+":"+calendar.get(Calendar.SECOND));
		DialogFragment newFragment = new TimePickerFragment5();
		newFragment.show(activity.getFragmentManager(), "Time Picker");
	}
}
