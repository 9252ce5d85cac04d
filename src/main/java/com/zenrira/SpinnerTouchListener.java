/*
 * Sets the activity's saveEnabled flag and redraws the booking source adapter's views whenever the
 * bound view is touched. Returning false leaves the touch unconsumed, so the view still handles it
 * normally.
 */
package com.zenrira;

import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;

class SpinnerTouchListener implements View.OnTouchListener {

    final Others_AdmissionRequestActivity activity;

    SpinnerTouchListener(Others_AdmissionRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        activity.saveEnabled = true;
        ((BaseAdapter)activity.bookingSourceAdapter).notifyDataSetChanged();
        return false;
    }
}
