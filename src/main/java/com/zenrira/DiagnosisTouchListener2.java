/*
 * On every touch, marks the diagnosis screen as flagged and asks its group adapter to redraw, then
 * returns false so the touch is not consumed and the view's own handling still runs.
 */
package com.zenrira;

import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;

class DiagnosisTouchListener2 implements View.OnTouchListener
{

    final Others_Uhid_DiagnosisActivity activity;

    @Override
    public boolean onTouch(View view, MotionEvent motionevent)
    {
        activity.flagged = true;
        ((BaseAdapter)activity.groupAdapter).notifyDataSetChanged();
        return false;
    }

    DiagnosisTouchListener2(Others_Uhid_DiagnosisActivity diagnosisactivity)
    {
        super();
        activity = diagnosisactivity;
    }
}
