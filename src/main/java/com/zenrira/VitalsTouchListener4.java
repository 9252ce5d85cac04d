package com.zenrira;

import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;

class VitalsTouchListener4 implements View.OnTouchListener {
    final IP_VitalsActivity activity;

    VitalsTouchListener4(IP_VitalsActivity owner) {
        activity = owner;
    }

    /**
     * Sets painScoreTouched before refreshing the adapter. Returning false leaves the touch unconsumed,
     * so the view still handles it.
     */
    public boolean onTouch(View view, MotionEvent motionevent) {
        activity.painScoreTouched = true;
        ((BaseAdapter) activity.painScoreAdapter).notifyDataSetChanged();
        return false;
    }
}
