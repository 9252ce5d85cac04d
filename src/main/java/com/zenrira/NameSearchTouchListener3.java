/*
 * Touch handler that flags the admission request screen as submitted and asks firstBedAdapter,
 * which must be a BaseAdapter, to redraw.
 */
package com.zenrira;

import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;

class NameSearchTouchListener3 implements View.OnTouchListener {

    final Doctors_NameSearch_IP_AdmissionRequestActivity activity;

    NameSearchTouchListener3(Doctors_NameSearch_IP_AdmissionRequestActivity nameSearch_ip_admissionRequestActivity) {

        this.activity = nameSearch_ip_admissionRequestActivity;

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.submitted = true;
        ((BaseAdapter) activity.firstBedAdapter).notifyDataSetChanged();
        // Returning false leaves the touch unconsumed, so the view still handles it normally.
        return false;
    }
}
