/*
 * Marks the activity as touched by setting isChecked and tells bookingSourceAdapter to redraw with
 * that flag; returning false lets the touch continue to the view's usual handling.
 */
package com.zenrira;

import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;

class AdmissionRequestTouchListener2 implements View.OnTouchListener {
    final Others_Uhid_AdmissionRequestActivity activity;

    AdmissionRequestTouchListener2(Others_Uhid_AdmissionRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.isChecked = true;
        ((BaseAdapter) activity.bookingSourceAdapter).notifyDataSetChanged();
        return false;
    }
}
