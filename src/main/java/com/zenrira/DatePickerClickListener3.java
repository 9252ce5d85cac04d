/*
 * Shows a new VitalsDatePickerFragment on each click, through the activity's framework fragment
 * manager, under the tag "Date Picker".
 */
package com.zenrira;

import android.app.DialogFragment;
import android.view.View;

class DatePickerClickListener3 implements View.OnClickListener {

    final OPMgmt_VitalsActivity activity;

    public void onClick(View v) {
        DialogFragment newFragment = new VitalsDatePickerFragment();
        newFragment.show(activity.getFragmentManager(), "Date Picker");
    }

    DatePickerClickListener3(final OPMgmt_VitalsActivity activity) {
        this.activity = activity;
    }
}
