package com.zenrira;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * Time picker whose chosen time is written into the static Others_VitalsActivity.timePickerView.
 */
public class TimePickerFragment2 extends DialogFragment
        implements TimePickerDialog.OnTimeSetListener{
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current time as the default values for the picker
        final Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        // Create a new instance of TimePickerDialog and return it
        return new TimePickerDialog(getActivity(),
                AlertDialog.THEME_HOLO_LIGHT,this, hour, minute,
                false);
    }

    @Override
    public void onTimeSet(TimePicker view, int hour, int minute) {
        //set time picker value, on time set
        final String mtime= hour + ":" + minute +":00 ";
        Others_VitalsActivity.timePickerView.setText(mtime);

    }
}
