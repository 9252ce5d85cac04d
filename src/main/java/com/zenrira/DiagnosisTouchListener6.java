package com.zenrira;

import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;

class DiagnosisTouchListener6 implements android.view.View.OnTouchListener
{

    final Others_DiagnosisActivity activity;

    DiagnosisTouchListener6(Others_DiagnosisActivity others_diagnosisactivity)
    {
        super();
        activity = others_diagnosisactivity;
    }

    /**
     * Any touch sets spinnerTouched and redraws the adapter rows. Returning false lets the view
     * still handle the touch.
     */
    public boolean onTouch(View view, MotionEvent motionevent)
    {
        activity.spinnerTouched = true;
        ((BaseAdapter)activity.locationAdapter).notifyDataSetChanged();
        return false;
    }
}
