package com.zenrira;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.widget.TimePicker;

import java.util.Calendar;

//time picker dialog for entering a time in the vitals page
public class TimePickerFragment5 extends DialogFragment implements TimePickerDialog.OnTimeSetListener {
//returns a time picker dialog set to the current system time
    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        return new TimePickerDialog(getActivity(), 3, this, hour, minute, false);
    }

//displays the time selected by user in the vitals page, in coloned format of hours and minutes
    @Override
    public void onTimeSet(TimePicker timePicker, int hour, int minute) {
        Others_Uhid_VitalsActivity.timePickerView.setText(new StringBuilder().append(hour).append(":").append(minute).append(":").append("00").append(" "));
    }
}
