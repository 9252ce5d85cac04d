/*
 * Marks the pain score spinner as touched and refreshes its adapter, so the closed view replaces
 * its placeholder with the selected text.
 */
package com.zenrira.WardManagement;

import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;

class SpinnerTouchListener
    implements android.view.View.OnTouchListener
{

    final Ward_VitalsActivity activity;

    SpinnerTouchListener(Ward_VitalsActivity activity1)
    {
        activity = activity1;
    }

    public boolean onTouch(View view, MotionEvent motionevent)
    {
        activity.spinnerTouched = true;
        ((BaseAdapter)activity.painScoreAdapter).notifyDataSetChanged();
        // Returning false leaves the touch unconsumed, so the spinner still opens its list.
        return false;
    }
}
