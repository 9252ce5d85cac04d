/*
 * On any touch of its view, sets hasDiagnosis on the inpatient diagnosis activity and tells
 * typeAdapter to redraw so its views reflect the flag.
 */
package com.zenrira;

import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;

class DiagnosisTouchListener4 implements View.OnTouchListener
{
    final IP_DiagnosisActivity activity;
    DiagnosisTouchListener4(IP_DiagnosisActivity diagnosisActivity)
    {
        activity=diagnosisActivity;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        activity.hasDiagnosis =true;
        ((BaseAdapter) activity.typeAdapter).notifyDataSetChanged();
        // Returning false leaves the touch unconsumed, so the view still handles it normally.
        return false;
    }
}
