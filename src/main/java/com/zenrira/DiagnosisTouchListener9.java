/*
 * On any touch of the view it is attached to, sets the activity's hasDiagnosis flag and asks
 * locationAdapter to redraw its rows.
 */
package com.zenrira;

import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;

class DiagnosisTouchListener9 implements View.OnTouchListener {
    final IP_DiagnosisActivity activity;

    DiagnosisTouchListener9(final IP_DiagnosisActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        activity.hasDiagnosis = true;

        ((BaseAdapter) activity.locationAdapter).notifyDataSetChanged();

        // Returning false leaves the event unconsumed, so the view still gets it.
        return false;
    }
}
