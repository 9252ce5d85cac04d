/*
 * Any touch on the view sets the activity's pendingSave flag and refreshes bookingSourceAdapter;
 * returning false leaves the touch unconsumed, so the view still handles it normally.
 */
package com.zenrira;

import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;

class AdapterTouchListener implements View.OnTouchListener {
    private final IP_AdmissionRequestActivity activity;

    AdapterTouchListener(IP_AdmissionRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        activity.pendingSave = true;
        ((BaseAdapter) activity.bookingSourceAdapter).notifyDataSetChanged();
        return false;
    }
}
