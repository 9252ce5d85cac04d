/*
 * Handles picks on a spinner of the Uhid admission request screen without using the chosen
 * position; its only state is the activity given to the constructor.
 */
package com.zenrira;

import android.view.View;
import android.widget.AdapterView;

import common.util.text.builder.ViewUtils;

/**
 * Reacts to spinner selection by writing activity.spinnerHint, after "user selected : ", through
 * ViewUtils.appendAndLog into bookingTypeSpinner.
 */
class UhidAdmissionRequestItemSelectedListener implements AdapterView.OnItemSelectedListener {

    final Others_Uhid_AdmissionRequestActivity activity;

    UhidAdmissionRequestItemSelectedListener(Others_Uhid_AdmissionRequestActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // Read at callback time, so the latest spinnerHint is used whichever item was picked.
        String spinnerHint = activity.spinnerHint;
        ViewUtils.appendAndLog(activity.bookingTypeSpinner, ViewUtils.newBuilder("user selected : "), spinnerHint);

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Another interface callback

    }
}
