/*
 * Opens a date picker dialog preset to the device's current date whenever the view is tapped, and
 * hands the chosen date to the activity's dateSetListener.
 */
package com.zenrira;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

class DatePickerClickListener9  implements View.OnClickListener {
    final  OPAppointmentsActivity activity;

    DatePickerClickListener9(OPAppointmentsActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        Calendar mcurrentDate = Calendar.getInstance();
        int mYear = mcurrentDate.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based (January is 0), which is what DatePickerDialog expects, so
        // the value is passed on unchanged.
        int mMonth = mcurrentDate.get(Calendar.MONTH);
        int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog mDatePicker = new DatePickerDialog(activity, activity.dateSetListener,mYear, mMonth, mDay);
        mDatePicker.show();
    }
}
