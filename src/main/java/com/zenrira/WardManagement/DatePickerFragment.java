/*
 * Shows a date picker limited to a few days around today and writes the chosen date into
 * Ward_VitalsActivity's static datePickerText as dd/MM/yyyy. onCreateDialog opens the picker on
 * the current date and sets its bounds, and onDateSet formats the picked date. The vitals activity
 * must have assigned datePickerText before a date is set.
 */
package com.zenrira.WardManagement;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DatePickerFragment extends DialogFragment
    implements android.app.DatePickerDialog.OnDateSetListener
{

    public DatePickerFragment()
    {
    }

    public Dialog onCreateDialog(Bundle bundle)
    {
        Calendar calendar = Calendar.getInstance();
        int i = calendar.get(1);
        int j = calendar.get(2);
        int k = calendar.get(5);
        android.app.Activity activity = getActivity();
        DatePickerDialog datepickerdialog = new DatePickerDialog(activity, 3, this, i, j, k);
        byte byte0 = 5;
        int l = 3;
        // One Calendar is reused for both bounds. Adding 3 days gives the maximum, and adding -6
        // to that moved value leaves the minimum 3 days before now. For example, a dialog opened
        // on the 10th allows the 7th to the 13th.
        calendar.add(byte0, l);
        long l1 = calendar.getTimeInMillis();
        datepickerdialog.getDatePicker().setMaxDate(l1);
        byte0 = 5;
        l = -6;
        calendar.add(byte0, l);
        l1 = calendar.getTimeInMillis();
        datepickerdialog.getDatePicker().setMinDate(l1);
        return datepickerdialog;
    }

    public void onDateSet(DatePicker datepicker, int i, int j, int k)
    {
        Calendar calendar = Calendar.getInstance();
        long l = 0L;
        // Starting from epoch zero clears the milliseconds, which set(...) leaves alone. The month
        // j is zero-based, as the picker supplies it.
        calendar.setTimeInMillis(l);
        calendar.set(i, j, k, 0, 0, 0);
        Object obj = calendar.getTime();
        String s = "dd/MM/yyyy";
        SimpleDateFormat simpledateformat = new SimpleDateFormat(s);
        obj = simpledateformat.format(((Date) (obj)));
        Ward_VitalsActivity.datePickerText.setText(((CharSequence) (obj)));
    }
}
