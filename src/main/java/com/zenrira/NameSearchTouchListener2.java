/*
 * On any touch, marks a drug as selected on the prescription activity and asks its frequency
 * adapter to redraw its views.
 */
package com.zenrira;

import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;

class NameSearchTouchListener2 implements View.OnTouchListener {
    final Doctors_NameSearch_IP_DrugPrescriptionActivity activity;
    NameSearchTouchListener2(Doctors_NameSearch_IP_DrugPrescriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.drugSelected=true;
        ((BaseAdapter)activity.frequencyAdapter).notifyDataSetChanged();
        // Returning false leaves the touch unconsumed, so the view's own handling still runs.
        return false;
    }
}
