/*
 * Any touch sets spinnerTouched on the inpatient vitals activity and refreshes its pain score
 * adapter; the false return passes the touch on to the view.
 */
package com.zenrira;

import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;

class DoctorsVitalsTouchListener
    implements android.view.View.OnTouchListener
{

    public boolean onTouch(View v, MotionEvent event)
    {
        activity.spinnerTouched = true;
        ((BaseAdapter)activity.painScoreAdapter).notifyDataSetChanged();
        return false;
    }

    DoctorsVitalsTouchListener(Doctors_NameSearch_IP_VitalsActivity doctors_namesearch_ip_vitalsactivity)
    {
       activity = doctors_namesearch_ip_vitalsactivity;
    }

    final Doctors_NameSearch_IP_VitalsActivity activity;
}
