/*
 * Links touches on a view to the admission activity's bed list state; the activity owns both the
 * flag and the adapter that is told to rebind.
 */
package com.zenrira;

import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;

/**
 * On any touch, sets spinnerTouched and redraws the first bed list.
 */
class AdmissionTouchListener implements View.OnTouchListener{

    final Doctors_Uhid_IP_AdmissionRequestActivity activity;

    AdmissionTouchListener(Doctors_Uhid_IP_AdmissionRequestActivity targetObject){
        activity = targetObject;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.spinnerTouched = true;
        ((BaseAdapter) activity.firstBedAdapter).notifyDataSetChanged();
        // Returning false leaves the event unconsumed, so the touched view still handles it
        // normally.
        return false;
    }
}
