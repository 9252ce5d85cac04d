package com.zenrira;

import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;

class OthersVitalsTouchListener
    implements android.view.View.OnTouchListener
{

    /**
     * Sets spinnerTouched and refreshes painScoreAdapter. Returning false leaves the touch unconsumed
     * for the view.
     */
    public boolean onTouch(View v, MotionEvent event)
    {
        activity.spinnerTouched = true;
        ((BaseAdapter)activity.painScoreAdapter).notifyDataSetChanged();
        return false;
    }

    OthersVitalsTouchListener(Others_VitalsActivity others_vitalsactivity)
    {
        activity = others_vitalsactivity;
    }

    final Others_VitalsActivity activity;
}
