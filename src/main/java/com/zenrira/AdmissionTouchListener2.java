/*
 * Marks the admission request screen as checked on any touch and has the bed list redraw,
 * returning false so the touched view still handles the event itself.
 */
package com.zenrira;

import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;

class AdmissionTouchListener2 implements View.OnTouchListener
{
    final Others_Uhid_AdmissionRequestActivity activity;

    AdmissionTouchListener2(Others_Uhid_AdmissionRequestActivity admissionRequestActivity)
    {
        activity = admissionRequestActivity;
    }

    public boolean onTouch(View arg0, MotionEvent arg1)
    {
        activity.isChecked = true;
        ((BaseAdapter) activity.firstBedAdapter).notifyDataSetChanged();
        return false;
    }
}
