/*
 * Any touch marks the diagnosis activity as flagged and refreshes its type adapter; returning
 * false lets the view handle the touch as usual.
 */
package com.zenrira;

import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;

class DiagnosisTouchListener12
    implements android.view.View.OnTouchListener
{

    public boolean onTouch(View v, MotionEvent event)
    {
        activity.flagged = true;
        ((BaseAdapter)activity.typeAdapter).notifyDataSetChanged();
        return false;
    }

    DiagnosisTouchListener12(Others_Uhid_DiagnosisActivity others_uhid_diagnosisactivity)
    {
        activity = others_uhid_diagnosisactivity;
    }

    final Others_Uhid_DiagnosisActivity activity;
}
