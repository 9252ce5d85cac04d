/*
 * On any touch, sets the activity's isSelecting flag and tells its frequency adapter to redraw.
 */
package com.zenrira;

import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;

class DrugPrescriptionTouchListener7 implements View.OnTouchListener {

    final Doctors_Uhid_IP_DrugPrescriptionActivity activity;


    DrugPrescriptionTouchListener7(Doctors_Uhid_IP_DrugPrescriptionActivity drugPrescriptionActivity) {
        this.activity  = drugPrescriptionActivity;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.isSelecting = true;
        ((BaseAdapter) activity.frequencyAdapter).notifyDataSetChanged();
        // Returning false leaves the touch unconsumed, so the view still handles it normally.
        return false;

    }
}
