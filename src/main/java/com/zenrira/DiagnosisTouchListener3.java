/*
 * On any touch, sets the diagnosis activity's flag and has its condition adapter redraw its rows,
 * then returns false so the touch is not consumed and normal view handling goes on.
 */
package com.zenrira;

import android.view.View;

class DiagnosisTouchListener3 implements View.OnTouchListener {
    final Doctors_NameSearch_IP_DiagnosisActivity activity;

    DiagnosisTouchListener3(Doctors_NameSearch_IP_DiagnosisActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(android.view.View v, android.view.MotionEvent event) {
        this.activity.flag = true;
        ((android.widget.BaseAdapter) this.activity.conditionAdapter).notifyDataSetChanged();
        return false;
    }
}
