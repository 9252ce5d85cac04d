package com.zenrira;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.widget.TimePicker;

import java.util.Calendar;

public class TimePickerFragment3 extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

    /**
     * Opens on the current time. The last argument, false, gives a 12-hour picker, but the time
     * written back is on the 24-hour clock.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current time as the default values for the picker
        final Calendar c = Calendar.getInstance();
        // HOUR_OF_DAY is in the range 0 to 23.
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        // Create a new instance of TimePickerDialog and return it
        return new TimePickerDialog(getActivity(), 3, this, hour, minute, false);

    }

    /**
     * Minutes are not zero-padded, so 9:05 becomes "9:5:00 " with a trailing space. The text goes
     * into a static view on Doctors_Uhid_IP_VitalsActivity.
     */
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Do something with the time chosen by the user
        Doctors_Uhid_IP_VitalsActivity. timepickerview.setText(hourOfDay + ":" + minute + ":" + "00" + " ");
    }
}
