/*
 * Touch handler for the diagnosis screen that sets the activity's flagged field and makes its
 * location adapter rebind. It returns false so the touch still reaches the view.
 */
package com.zenrira;

import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;

class TouchRefreshListener implements View.OnTouchListener {

    final Others_Uhid_DiagnosisActivity activity;

    TouchRefreshListener(Others_Uhid_DiagnosisActivity targetObject){
        activity = targetObject;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.flagged = true;
        ((BaseAdapter) activity.locationAdapter).notifyDataSetChanged();
        return false;
    }
}
