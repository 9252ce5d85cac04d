package com.zenrira;

import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;

class TouchRefreshListener4 implements View.OnTouchListener {
    final Doctors_Uhid_IP_DiagnosisActivity activity;

    TouchRefreshListener4(Doctors_Uhid_IP_DiagnosisActivity activity)
    {
        this.activity=activity;
    }

    /**
     * On every touch this sets spinnerTouched and redraws the condition list. Returning false lets the
     * view still handle the event.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.spinnerTouched = true;
        ((BaseAdapter) activity.conditionAdapter).notifyDataSetChanged();
        return false;
    }
}
