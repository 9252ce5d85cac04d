/*
 * On each click, records in the activity a time 330 minutes before now, then opens a new
 * TimePickerFragment.
 */
package com.zenrira.WardManagement;

import android.app.DialogFragment;
import android.util.Log;
import android.view.View;

import java.util.Calendar;

class TimePickerClickListener implements View.OnClickListener {
    private final Ward_VitalsActivity activity;

    TimePickerClickListener(Ward_VitalsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //get calendar instance
        Calendar currenttime = Calendar.getInstance();
        //get hour before 5 hrs 30 mins
        currenttime.add(Calendar.MINUTE, -330);
        // Fields are not zero-padded and the date is dropped: at 14:05:09 this stores "8:35:9",
        // and at 03:00:00 it stores "21:30:0" from the previous day.
        activity.currentTime = currenttime.get(Calendar.HOUR_OF_DAY) + ":" + currenttime.get(Calendar.MINUTE) + ":" + currenttime.get(Calendar.SECOND);
        Log.d("Time before 330 minutes", currenttime.get(Calendar.HOUR_OF_DAY)+":"+currenttime.get(Calendar.MINUTE)+":"+ currenttime.get(Calendar.SECOND));
        DialogFragment newFragment = new TimePickerFragment();
        newFragment.show(activity.getFragmentManager(), "Time Picker");
    }
}
