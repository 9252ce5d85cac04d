/*
 * Marks the drug prescription activity busy and refreshes its frequency adapter on any touch;
 * returning false lets the touched view still handle the event.
 */
package com.zenrira;

import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;

class DrugPrescriptionTouchListener2 implements View.OnTouchListener {
    final Others_Uhid_DrugPrescriptionActivity activity;

    DrugPrescriptionTouchListener2(Others_Uhid_DrugPrescriptionActivity a)
    {
        activity = a;
    }

    public boolean onTouch(View v, MotionEvent event)
    {
        activity.busy = true;
        BaseAdapter adapter0 = (BaseAdapter)activity.frequencyAdapter;
        adapter0.notifyDataSetChanged();
        return false;
    }
}
