package com.zenrira;

import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;

class VitalsTouchListener3 implements View.OnTouchListener {
    final Others_Uhid_VitalsActivity activity;

    VitalsTouchListener3(Others_Uhid_VitalsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Sets spinnerTouched and refreshes the pain score list before the touch goes further.
        activity.spinnerTouched = true;
        ((BaseAdapter) activity.painScoreAdapter).notifyDataSetChanged();
        // Returning false leaves the touch unconsumed, so the view still runs its own default
        // handling.
        return false;
    }
}
