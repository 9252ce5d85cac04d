/*
 * Each click creates a new DatePickerFragment and shows it through the owner's fragment manager
 * under the tag "Date Picker".
 */
package com.zenrira;

import android.view.View;

class DatePickerClickListener8 implements View.OnClickListener {
    final IP_AdmissionRequestActivity activity;

    DatePickerClickListener8(IP_AdmissionRequestActivity owner) {
        activity = owner;
    }

    public void onClick(View view) {
        DatePickerFragment fragment = new DatePickerFragment();
        fragment.show(activity.getFragmentManager(), "Date Picker");
    }
}
