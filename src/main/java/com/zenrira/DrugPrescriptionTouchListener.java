/*
 * On any touch of the watched view, sets the drug prescription activity's isSelecting flag and
 * refreshes its duration adapter so its rows redraw.
 */
package com.zenrira;

import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;

class DrugPrescriptionTouchListener implements View.OnTouchListener {
    final Doctors_Uhid_IP_DrugPrescriptionActivity activity;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        this.activity.isSelecting = true;
        ((BaseAdapter) this.activity.durationAdapter).notifyDataSetChanged();
        // Returning false leaves the event unconsumed, so the view still handles it normally.
        return false;
    }

    DrugPrescriptionTouchListener(Doctors_Uhid_IP_DrugPrescriptionActivity activity) {
        this.activity = activity;
    }
}
