/*
 * Opens a date picker on each click of the attached view: a new VitalsDatePickerFragment2 is shown
 * through the activity's fragment manager under the tag "Date Picker".
 */
package com.zenrira;

import android.app.DialogFragment;
import android.view.View;

class DatePickerClickListener4 implements View.OnClickListener {
    final Others_Uhid_VitalsActivity activity;

    DatePickerClickListener4(Others_Uhid_VitalsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogFragment newFragment = new VitalsDatePickerFragment2();
        newFragment.show(activity.getFragmentManager(), "Date Picker");
    }
}
