/*
 * Sets the activity's drugSelected flag on every touch and makes the duration adapter refresh its
 * views.
 */
package com.zenrira;

import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;

class TouchRefreshListener5 implements View.OnTouchListener {


    final Doctors_NameSearch_IP_DrugPrescriptionActivity activity;


    TouchRefreshListener5(Doctors_NameSearch_IP_DrugPrescriptionActivity doctors_NameSearch_IP_DrugPrescriptionActivity) {
        this.activity = doctors_NameSearch_IP_DrugPrescriptionActivity;
    }


    public boolean onTouch(View v, MotionEvent event) {
        this.activity.drugSelected = true;
        ((BaseAdapter) this.activity.durationAdapter).notifyDataSetChanged();
        // Returning false leaves the touch unconsumed, so the view still handles it as usual.
        return false;
    }
}
