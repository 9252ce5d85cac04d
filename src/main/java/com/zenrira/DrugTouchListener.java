/*
 * On every touch, sets the activity's isSelecting flag and asks unitAdapter to redraw. Returning
 * false lets the touched view go on handling the event; unitAdapter must be a BaseAdapter.
 */
package com.zenrira;

import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;

class DrugTouchListener implements View.OnTouchListener {
    final Doctors_Uhid_IP_DrugPrescriptionActivity activity;

    DrugTouchListener(Doctors_Uhid_IP_DrugPrescriptionActivity activity) {
        this.activity=activity;
    }
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        activity.isSelecting=true;

        ((BaseAdapter) activity.unitAdapter).notifyDataSetChanged();

        return false;
    }

}
