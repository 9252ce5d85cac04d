package com.zenrira;

import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;

class DiagnosisTouchListener11 implements View.OnTouchListener {
    final Doctors_Uhid_IP_DiagnosisActivity activity;

    DiagnosisTouchListener11(Doctors_Uhid_IP_DiagnosisActivity activity) {
        this.activity = activity;
    }

    /**
     * Marks activity.spinnerTouched and refreshes the location list. Returning false lets the touch
     * continue to the view's own handling.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.spinnerTouched = true;
        ((BaseAdapter) activity.locationAdapter).notifyDataSetChanged();

        return false;
    }
}
