/*
 * On any touch, sets the activity's inflatedFlag and tells unitAdapter its data changed so its
 * rows are redrawn. Returning false lets the touched view still handle the event itself.
 */
package com.zenrira;

import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;

class PrescriptionTouchListener2 implements View.OnTouchListener {
    final IP_DrugPrescriptionActivity activity;

    PrescriptionTouchListener2(IP_DrugPrescriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.inflatedFlag = true;
        ((BaseAdapter) activity.unitAdapter).notifyDataSetChanged();
        return false;
    }
}
