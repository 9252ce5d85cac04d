/*
 * Stores a time 330 minutes behind the current clock in activity.adjustedTime, then shows a
 * TimePickerFragment4.
 */
package com.zenrira;

import android.util.Log;
import android.view.View;

import java.util.Calendar;

class TimePickerClickListener implements View.OnClickListener {
    final OPMgmt_VitalsActivity activity;

    TimePickerClickListener(OPMgmt_VitalsActivity activity_OPMgmt_VitalsActivity) {
        activity = activity_OPMgmt_VitalsActivity;
    }

    public void onClick(View v) {
        Calendar c = Calendar.getInstance();
        // The shift can roll into the previous day: 03:00 becomes 21:30.
        c.add(Calendar.MINUTE, -330);
        // Fields 11, 12 and 13 are hour of day, minute and second, with no zero padding, so
        // 14:05:09 gives "8:35:9".
        activity.adjustedTime = c.get(11) + ":" + c.get(12) + ":" + c.get(13);
        Log.d("Time before 330 minutes", c.get(11) + ":" + c.get(12) + ":" + c.get(13));
        new TimePickerFragment4().show(activity.getFragmentManager(), "Time Picker");
    }
}
