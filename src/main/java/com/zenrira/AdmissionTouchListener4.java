/*
 * On any touch of the view it is attached to, sets the owner's saveEnabled flag and makes
 * bookingTypeAdapter redraw; returning false lets the view still handle the touch.
 */
package com.zenrira;

import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;

class AdmissionTouchListener4 implements View.OnTouchListener {
    final Others_AdmissionRequestActivity activity;

    AdmissionTouchListener4(Others_AdmissionRequestActivity owner) {
        activity = owner;
    }

    public boolean onTouch(View view, MotionEvent motionevent) {
        activity.saveEnabled = true;
        ((BaseAdapter) activity.bookingTypeAdapter).notifyDataSetChanged();
        return false;
    }
}
