/*
 * Touch listener tied to one Others_DiagnosisActivity, whose fields it changes directly.
 */
package com.zenrira;

import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;

/**
 * Any touch sets spinnerTouched and redraws the condition list.
 */
class ConditionTouchListener implements View.OnTouchListener {
    final Others_DiagnosisActivity activity;

    ConditionTouchListener(Others_DiagnosisActivity conditionActivity) {
        activity = conditionActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.spinnerTouched = true;
        ((BaseAdapter) activity.conditionAdapter).notifyDataSetChanged();
        // Returning false leaves the event unconsumed, so the view still handles it normally.
        return false;
    }
}
