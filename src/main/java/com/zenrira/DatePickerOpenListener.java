/*
 * Click handler that opens a date picker on the OP management screen, starting at today and
 * passing the chosen date to the activity's own dateSetListener.
 */
package com.zenrira;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

class DatePickerOpenListener implements View.OnClickListener {

    final OPMgmtActivity activity;

    DatePickerOpenListener(OPMgmtActivity targetObject){
        activity = targetObject;
    }

    @Override
    public void onClick(View v) {
        // Calendar months are zero-based, which is what DatePickerDialog expects.
        final Calendar currentTime = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog
            (activity, activity.dateSetListener,
                currentTime.get(Calendar.YEAR),
                currentTime.get(Calendar.MONTH),
                currentTime.get(Calendar.DAY_OF_MONTH ));
        // Caps the picker at the current time, so no future date can be chosen.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }
}
