/*
 * Reacts to spinner selections on the drug prescription screen only by writing a debug log line;
 * nothing in the activity changes.
 */
package com.zenrira;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class DrugSelectionListener3 implements AdapterView.OnItemSelectedListener {

    final Others_DrugPrescriptionActivity activity;

    DrugSelectionListener3(Others_DrugPrescriptionActivity activity){
        this.activity = activity;
    }

    /**
     * Both the log tag and the message text come from activity.spinnerHint; the position and id
     * arguments are not read.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View arg1, int pos, long id) {
        // Logging the current spinner selection
        Log.d(activity.spinnerHint, "user selected : " + activity.spinnerHint);
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }
}
