/*
 * Logs spinner selections for the admission request screen, using the activity's spinnerHint as
 * the log tag.
 */
package com.zenrira;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class AdmissionSelectionListener2 implements AdapterView.OnItemSelectedListener {

    final Others_AdmissionRequestActivity activity;

     AdmissionSelectionListener2(Others_AdmissionRequestActivity activity) {
        this.activity = activity;
    }

    public void onItemSelected(AdapterView adapterview, View view, int position, long id) {
        // Position and id are ignored; the logged value is whatever the activity's selectedItem
        // held when the callback ran.
        String x = activity.selectedItem;

        Log.i(activity.spinnerHint, new StringBuilder().append("user selected : ").append(x).toString());
    }

    public void onNothingSelected(AdapterView adapterview) {
    }
}
