/*
 * On click, takes the current time minus 330 minutes, stores it in activity.shiftedTime as
 * colon-joined fields, logs the same text, and then shows TimePickerFragment6 through the platform
 * fragment manager.
 */
package com.zenrira;

import android.util.Log;
import android.view.View;

import java.util.Calendar;

class TimePickerClickListener2 implements View.OnClickListener {
    final IP_VitalsActivity activity;

    TimePickerClickListener2(IP_VitalsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Calendar calendar = Calendar.getInstance();
        // Subtracts 330 minutes (5h30m) from the current time
        calendar.add(12, -330);

        // Calendar.get returns plain ints, so fields are not zero-padded, e.g. 9:5:7.
        this.activity.shiftedTime = calendar.get(11) + ":" + calendar.get(12) + ":" + calendar.get(13);
        String fromDateTime = calendar.get(11) + ":" + calendar.get(12) + ":" + calendar.get(13);
        Log.d("Time before 330 minutes", fromDateTime);
        TimePickerFragment6 timePicker = new TimePickerFragment6();
        // The picker opens only after shiftedTime is set.
        timePicker.show(this.activity.getFragmentManager(), "Time Picker");
    }
}
