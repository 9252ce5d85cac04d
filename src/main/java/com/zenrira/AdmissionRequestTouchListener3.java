/*
 * On every touch, flags the admission request activity as submitted and has its booking type
 * adapter redraw, then returns false so the view still gets its normal touch handling.
 */
package com.zenrira;

import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;

class AdmissionRequestTouchListener3 implements android.view.View.OnTouchListener{

    final Doctors_NameSearch_IP_AdmissionRequestActivity activity;

    AdmissionRequestTouchListener3(Doctors_NameSearch_IP_AdmissionRequestActivity admreqActivity){
        activity = admreqActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.submitted = true;
        ((BaseAdapter)activity.bookingTypeAdapter).notifyDataSetChanged();
        return false;
    }
}
