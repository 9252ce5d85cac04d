/*
 * Sets the activity's flag to true and refreshes typeAdapter on any touch of the view it is
 * attached to, then returns false so the touch still reaches the view's own handling.
 */
package com.zenrira;

import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;

class ActivityTouchListener implements View.OnTouchListener {
    final Doctors_NameSearch_IP_DiagnosisActivity activity;

    ActivityTouchListener(Doctors_NameSearch_IP_DiagnosisActivity outer) {
        this.activity = outer;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.activity.flag = true;
        ((BaseAdapter) this.activity.typeAdapter).notifyDataSetChanged();
        return false;
    }
}
