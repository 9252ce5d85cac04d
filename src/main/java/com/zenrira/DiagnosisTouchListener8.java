/*
 * On any touch of its view, marks on the host activity that a diagnosis exists and redraws the
 * group list; returning false still lets the view handle the touch as usual.
 */
package com.zenrira;

import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;

class DiagnosisTouchListener8 implements View.OnTouchListener {
    final IP_DiagnosisActivity activity;

    DiagnosisTouchListener8(IP_DiagnosisActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        activity.hasDiagnosis = true;
        ((BaseAdapter) activity.groupAdapter).notifyDataSetChanged();
        return false;
    }
}
