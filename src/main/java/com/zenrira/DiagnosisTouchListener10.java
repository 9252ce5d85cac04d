package com.zenrira;

import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;

class DiagnosisTouchListener10 implements View.OnTouchListener {
    final Doctors_Uhid_IP_DiagnosisActivity activity;

    DiagnosisTouchListener10(Doctors_Uhid_IP_DiagnosisActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Marks spinnerTouched and refreshes the type list. Returning false lets the view still handle the
        // touch itself.
        activity.spinnerTouched = true;
        ((BaseAdapter) activity.typeAdapter).notifyDataSetChanged();
        return false;
    }
}
