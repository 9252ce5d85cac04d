/*
 * Marks the activity's spinner as touched and refreshes painscoreadapter on every touch event;
 * returning false leaves the event unconsumed, so the view's own touch handling still runs.
 */
package com.zenrira;

import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;

class VitalsTouchListener implements View.OnTouchListener {
    private final Doctors_Uhid_IP_VitalsActivity activity;

    VitalsTouchListener(Doctors_Uhid_IP_VitalsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.spinnerTouched = true;
        ((BaseAdapter) activity.painscoreadapter).notifyDataSetChanged();
        return false;
    }
}
