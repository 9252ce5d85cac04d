/*
 * On any touch, sets the activity's suppressedFlag and refreshes frequencyAdapter, then lets the
 * touch pass on.
 */
package com.zenrira;

import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;

class DrugPrescriptionTouchListener4 implements View.OnTouchListener {
    final Others_DrugPrescriptionActivity activity;

    DrugPrescriptionTouchListener4(final Others_DrugPrescriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        activity.suppressedFlag = true;
        // Refresh the adapter's views
        ((BaseAdapter) activity.frequencyAdapter).notifyDataSetChanged();

        // False leaves the event unconsumed, so the view still handles it.
        return false;
    }
}
