/*
 * On every touch, sets the activity's busy flag and tells the unit adapter its data changed so its
 * views are redrawn.
 */
package com.zenrira;

import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;

class PrescriptionTouchListener implements View.OnTouchListener {
    final Others_Uhid_DrugPrescriptionActivity activity;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.busy = true;
        ((BaseAdapter)activity.unitAdapter).notifyDataSetChanged();
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }

    PrescriptionTouchListener(Others_Uhid_DrugPrescriptionActivity activity) {
        this.activity = activity;
    }
}
