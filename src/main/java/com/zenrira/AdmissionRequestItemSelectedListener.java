/*
 * Handles item picks on a spinner of the admission request screen without looking at which item
 * was chosen; the only state it uses is the activity passed in at construction.
 */
package com.zenrira;

import android.view.View;
import android.widget.AdapterView;

import common.util.text.builder.ViewUtils;

/**
 * Reacts to spinner selection by writing activity.selectedLabel, after "user selected : ", through
 * ViewUtils.appendAndLog into firstBedSpinner.
 */
class AdmissionRequestItemSelectedListener implements AdapterView.OnItemSelectedListener {

    final Others_AdmissionRequestActivity activity;

    AdmissionRequestItemSelectedListener(Others_AdmissionRequestActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // Read at callback time, so a later change to selectedLabel shows up on the next pick,
        // whatever pos and id are.
        String selectedLabel = activity.selectedLabel;
        ViewUtils.appendAndLog(activity.firstBedSpinner, ViewUtils.newBuilder("user selected : "), selectedLabel);

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Another interface callback

    }
}
