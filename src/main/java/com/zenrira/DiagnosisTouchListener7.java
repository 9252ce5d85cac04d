/*
 * Sets the IP diagnosis activity's flag on any touch of the spinner and asks locationAdapter to
 * redraw before the spinner handles the touch itself.
 */
package com.zenrira;

import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;

class DiagnosisTouchListener7 implements View.OnTouchListener {
        final Doctors_NameSearch_IP_DiagnosisActivity activity;

        DiagnosisTouchListener7(Doctors_NameSearch_IP_DiagnosisActivity activity) {
            this.activity = activity;
        }

        // Marks the spinner as touched so the adapter shows the real entries
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            this.activity.flag = true;
            ((BaseAdapter) this.activity.locationAdapter).notifyDataSetChanged();
            // Returning false leaves the event unconsumed, so the spinner still gets it and can
            // open its drop-down.
            return false;
        }
    }
