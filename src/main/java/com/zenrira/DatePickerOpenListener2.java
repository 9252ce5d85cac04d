/*
 * Opens the admission date picker: each click builds a new AdmissionDatePickerFragment2 and shows
 * it through the activity's fragment manager under the tag "Date Picker".
 */
package com.zenrira;

import android.app.DialogFragment;
import android.view.View;

class DatePickerOpenListener2 implements View.OnClickListener {
    final Others_Uhid_AdmissionRequestActivity activity;

    DatePickerOpenListener2(Others_Uhid_AdmissionRequestActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogFragment newFragment = new AdmissionDatePickerFragment2();
        newFragment.show(this.activity.getFragmentManager(), "Date Picker");
    }
}
