package com.zenrira;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * Time picker whose result is written into the static timeText of the vitals screen.
 */
public class TimePickerFragment4 extends DialogFragment implements TimePickerDialog.OnTimeSetListener{

    // the callback received when the user "sets" the TimePickerDialog in the dialog
    @Override
    public void onTimeSet(TimePicker view, int hr, int min) {
        // Show the time chosen by the user
        OPMgmt_VitalsActivity.timePickerText.setText(hr+":"+min+":"+"00 ");
    }

    /**
     * Opens at the current time in the Holo light theme with a 12-hour display. onTimeSet still
     * gets hour 0–23, and neither part is padded, so 9:05 gives "9:5:00 " with a trailing space.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current time as the default values for the picker
        final Calendar c = Calendar.getInstance();
        // HOUR_OF_DAY is 0–23, the range the dialog expects even in 12-hour mode.
        int hour1 = c.get(Calendar.HOUR_OF_DAY);
        int minute1 = c.get(Calendar.MINUTE);
        // Create a new instance of TimePickerDialog and return it
        return new TimePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT, this, hour1, minute1, false);
    }
}
