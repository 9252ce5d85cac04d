/*
 * Logs the item now selected in the activity's locationSpinner, using the activity's spinnerHint
 * as the log tag; it reads the spinner rather than the callback's position, and an empty selection
 * does nothing.
 */
package com.zenrira;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class DiagnosisSelectionListener2 implements AdapterView.OnItemSelectedListener {
    private final Others_Uhid_DiagnosisActivity activity;

    DiagnosisSelectionListener2(Others_Uhid_DiagnosisActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        String selState = activity.spinnerHint;
        Log.d(selState, "user selected : " + activity.locationSpinner.getSelectedItem());
    }

    @Override
    public void onNothingSelected(AdapterView parent) {

    }
}
