/*
 * Shows a fresh DatePickerFragment, tagged "Date Picker", through the vitals screen's fragment
 * manager on every click.
 */
package com.zenrira.WardManagement;

import android.app.DialogFragment;
import android.view.View;

class DatePickerClickListener implements View.OnClickListener {
    private final Ward_VitalsActivity activity;

    DatePickerClickListener(Ward_VitalsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogFragment datePicker = new DatePickerFragment();
        datePicker.show(activity.getFragmentManager(), "Date Picker");
    }
}
