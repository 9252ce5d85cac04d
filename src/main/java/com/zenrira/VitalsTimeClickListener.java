/*
 * On a tap, records the current time shifted back by 330 minutes in the activity's shiftedTime
 * field, then opens a TimePickerFragment2 dialog.
 */
package com.zenrira;

import android.app.DialogFragment;
import android.util.Log;
import android.view.View;

import java.util.Calendar;

class VitalsTimeClickListener implements View.OnClickListener {
    final Others_VitalsActivity activity;

    VitalsTimeClickListener(Others_VitalsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Calendar calendar1 = Calendar.getInstance();
        int offset = -330;
        calendar1.add(Calendar.MINUTE, offset);
        // Parts are not zero-padded: at 10:00:05 the shifted value is "4:30:5". Crossing midnight
        // keeps only the clock, so 02:00:00 becomes "20:30:0".
        activity.shiftedTime = "" + calendar1.get(Calendar.HOUR_OF_DAY)
                + ":" + calendar1.get(Calendar.MINUTE) + ":"
                + calendar1.get(Calendar.SECOND);
        Log.d("Time before 330 minutes",
                "" + calendar1.get(Calendar.HOUR_OF_DAY) + ":"
                        + calendar1.get(Calendar.MINUTE) + ":"
                        + calendar1.get(Calendar.SECOND));
        DialogFragment timefragment = new TimePickerFragment2();
        timefragment.show(activity.getFragmentManager(),
                "Time Picker");
    }
}
