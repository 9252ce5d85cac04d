/*
 * On any touch, sets the activity's inflatedFlag and makes durationAdapter rebuild its views;
 * returning false leaves the touch unconsumed, so the view still handles it as usual.
 */
package com.zenrira;

import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;

class DrugPrescriptionTouchListener6 implements View.OnTouchListener {
    final IP_DrugPrescriptionActivity activity;

    DrugPrescriptionTouchListener6(IP_DrugPrescriptionActivity ip_drugPrescriptionActivity) {
        activity = ip_drugPrescriptionActivity;
    }

    public boolean onTouch(View view, MotionEvent motionevent) {
        activity.inflatedFlag = true;
        ((BaseAdapter)activity.durationAdapter).notifyDataSetChanged();
        return false;
    }
}
