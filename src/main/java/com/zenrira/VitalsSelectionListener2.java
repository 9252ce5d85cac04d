/*
 * Logs spinner selections on the vitals screen, but only after the activity's userInteracted flag
 * is set.
 */
package com.zenrira;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class VitalsSelectionListener2 implements AdapterView.OnItemSelectedListener {

    final IP_VitalsActivity activity;

     VitalsSelectionListener2(IP_VitalsActivity activity) {
        this.activity = activity;
    }

    public void onItemSelected(AdapterView adapterview, View view, int position, long id) {
        if (activity.userInteracted) {
            // The logged value is spinnerHint, not the item at position, and the activity's tag
            // field is the log tag.
            String x = activity.spinnerHint;
            Log.i(activity.tag, new StringBuilder().append("user selected : ").append(x).toString());
        }
    }

    public void onNothingSelected(AdapterView adapterview) {
    }
}
