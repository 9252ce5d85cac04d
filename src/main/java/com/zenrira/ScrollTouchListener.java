/*
 * On any touch, sets the activity's drugSelected flag and has unitAdapter redraw, then returns
 * false so the view still handles the event normally.
 */
package com.zenrira;

import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;

class ScrollTouchListener implements View.OnTouchListener {
    final Doctors_NameSearch_IP_DrugPrescriptionActivity activity;

    ScrollTouchListener(Doctors_NameSearch_IP_DrugPrescriptionActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        this.activity.drugSelected = true;
        ((BaseAdapter) this.activity.unitAdapter).notifyDataSetChanged();
        return false;
    }
}
