/*
 * Shows a time picker preset to the current time and writes the chosen time into the vitals
 * screen's shared static time field.
 */
package com.zenrira;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.widget.TimePicker;

import java.util.Calendar;

public class TimePickerFragment  extends DialogFragment implements TimePickerDialog.OnTimeSetListener {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // Preset to the device's current hour and minute, in 12-hour mode because the last
        // argument is false.
        return new TimePickerDialog(getActivity(), 3, this, hour, minute, false);
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

        // The minute is not zero-padded: 9:05 becomes "9:5:00 ", with a trailing space.
        Doctors_NameSearch_IP_VitalsActivity.timePickerText.setText(hourOfDay + ":" + minute + ":" + "00" + " ");


    }
}
