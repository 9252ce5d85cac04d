package com.zenrira;

import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;

/**
 * Any touch sets activity.spinnerTouched and refreshes the booking-type adapter. Returning false
 * leaves the touch unconsumed.
 */
class AdmissionRequestTouchListener implements View.OnTouchListener {
    final Doctors_Uhid_IP_AdmissionRequestActivity activity;

    AdmissionRequestTouchListener(Doctors_Uhid_IP_AdmissionRequestActivity a)
    {
        activity = a;
    }

    public boolean onTouch(View v, MotionEvent event)
    {
        activity.spinnerTouched = true;
        BaseAdapter adapter0 = (BaseAdapter)activity.bookingTypeAdapter;
        adapter0.notifyDataSetChanged();
        return false;
    }
}
