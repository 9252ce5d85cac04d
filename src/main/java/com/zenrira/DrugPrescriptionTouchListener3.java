/*
 * On every touch of the attached view, sets the activity's busy flag and makes the duration
 * adapter redraw its rows. Returning false leaves the event to the view's normal handling.
 */
package com.zenrira;

import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;

class DrugPrescriptionTouchListener3 implements View.OnTouchListener {
    final Others_Uhid_DrugPrescriptionActivity activity;

    DrugPrescriptionTouchListener3(Others_Uhid_DrugPrescriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.busy = true;
        ((BaseAdapter) activity.durationAdapter).notifyDataSetChanged();
        return false;
    }
}
