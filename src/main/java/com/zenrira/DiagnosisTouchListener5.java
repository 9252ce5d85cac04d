package com.zenrira;

import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;

class DiagnosisTouchListener5 implements View.OnTouchListener {

    final Others_DiagnosisActivity activity;

    DiagnosisTouchListener5(final Others_DiagnosisActivity activity) {
        this.activity = activity;
    }

    /**
     * Every touch event sets spinnerTouched and refreshes the group adapter. Returning false leaves
     * the event to the view's own handling.
     */
    public boolean onTouch(
            final View v, final MotionEvent event) {
        this.activity.spinnerTouched = true;
        ((BaseAdapter)this.activity.groupAdapter).notifyDataSetChanged();
        return false;
    }
}
