/*
 * Marks the admission request activity as submitted on any touch of its view and refreshes its
 * booking source adapter so the views redraw.
 */
package com.zenrira;

import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;

class AdmissionRequestTouchListener4
    implements android.view.View.OnTouchListener
{

    public boolean onTouch(View v, MotionEvent event)
    {
        activity.submitted = true;
        ((BaseAdapter)activity.bookingSourceAdapter).notifyDataSetChanged();
        // Returning false leaves the event unconsumed, so the view still runs its own touch
        // handling.
        return false;
    }

    AdmissionRequestTouchListener4(Doctors_NameSearch_IP_AdmissionRequestActivity doctors_namesearch_ip_admissionrequestactivity)
    {
        activity = doctors_namesearch_ip_admissionrequestactivity;
    }

    final Doctors_NameSearch_IP_AdmissionRequestActivity activity;
}
