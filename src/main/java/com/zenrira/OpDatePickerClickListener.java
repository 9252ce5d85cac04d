/*
 * Opens a VitalsDatePickerFragment3 through the vitals activity's framework fragment manager,
 * tagged "Date Picker", on each click.
 */
package com.zenrira;

import android.app.DialogFragment;
import android.view.View;

class OpDatePickerClickListener implements View.OnClickListener {
    final Others_VitalsActivity activity;

    OpDatePickerClickListener(Others_VitalsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogFragment newFragment = new VitalsDatePickerFragment3();
        newFragment.show(activity.getFragmentManager(), "Date Picker");
    }
}
