/*
 * Handles selections on the admission request booking source spinner by passing the activity's
 * spinnerHint and a "user selected : " builder to ViewUtils.appendAndLog.
 */
package com.zenrira;

import android.view.View;
import android.widget.AdapterView;

import common.util.text.builder.ViewUtils;

class AdmissionRequestSpinnerListener implements AdapterView.OnItemSelectedListener {
    final IP_AdmissionRequestActivity activity;

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The text is read from the activity rather than from position or view, so every row
        // yields the same value.
        String userSelect = this.activity.spinnerHint;
        StringBuilder sb2 = ViewUtils.newBuilder("user selected : ");
        ViewUtils.appendAndLog(this.activity.bookingSourceSpinner, sb2, userSelect);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    AdmissionRequestSpinnerListener(IP_AdmissionRequestActivity activity) {
        this.activity = activity;
    }
}
