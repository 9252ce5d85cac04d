/*
 * Flips the activity's suppressedFlag on any touch and asks durationAdapter to redraw its rows.
 */
package com.zenrira;

import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;

/**
 * Any touch sets suppressedFlag and redraws the duration adapter's rows.
 */
class DrugTouchListener2 implements View.OnTouchListener {
    final Others_DrugPrescriptionActivity activity;

    DrugTouchListener2(final Others_DrugPrescriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The flag is set before notifying, so the redraw already sees it as true.
        activity.suppressedFlag = true;
        ((BaseAdapter) activity.durationAdapter).notifyDataSetChanged();
        // Returning false leaves the touch unconsumed, so the view still handles it normally.
        return false;
    }
}
