/*
 * Shows a DatePickerFragment3 through the inpatient vitals activity's framework fragment manager,
 * tagged "Date Picker", each time the view is clicked.
 */
package com.zenrira;

import android.app.DialogFragment;
import android.view.View;

class VitalsDatePickerClickListener implements View.OnClickListener {
    final IP_VitalsActivity activity;

    VitalsDatePickerClickListener(IP_VitalsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogFragment newFragment = new DatePickerFragment3();
        newFragment.show(activity.getFragmentManager(), "Date Picker");
    }
}
