/*
 * On each touch of its view, sets the activity's pendingSave flag and asks firstBedAdapter to
 * redraw its rows.
 */
package com.zenrira;

import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;

class TouchRefreshListener7 implements View.OnTouchListener {

    final IP_AdmissionRequestActivity activity;

     TouchRefreshListener7(IP_AdmissionRequestActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(View view, MotionEvent motionevent) {
        activity.pendingSave = true;
        ((BaseAdapter) activity.firstBedAdapter).notifyDataSetChanged();
        // Returning false leaves the touch unconsumed, so the view still handles it.
        return false;
    }
}
