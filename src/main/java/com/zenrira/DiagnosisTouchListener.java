package com.zenrira;

import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;

class DiagnosisTouchListener implements View.OnTouchListener {
    private final Others_DiagnosisActivity activity;

    DiagnosisTouchListener(Others_DiagnosisActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Any touch sets spinnerTouched and refreshes the adapter. Returning false keeps the view's
        // normal touch handling.
        activity.spinnerTouched = true;

        ((BaseAdapter) activity.typeAdapter).notifyDataSetChanged();
        return false;
    }
}
