/*
 * Logs a selection on the location spinner of Others_DiagnosisActivity through ViewUtils, using
 * the activity's spinnerHint text rather than the item chosen.
 */
package com.zenrira;

import android.view.View;
import android.widget.AdapterView;

import common.util.text.builder.ViewUtils;

class DiagnosisSpinnerListener3 implements AdapterView.OnItemSelectedListener {
    final Others_DiagnosisActivity activity;

    DiagnosisSpinnerListener3(Others_DiagnosisActivity activity) {
        this.activity = activity;
    }

    /**
     * Position and id are not read, so every selection logs whatever spinnerHint holds at that
     * moment.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int postion, long id) {
        String selSpec = activity.spinnerHint;
        StringBuilder sb = ViewUtils.newBuilder("user selected : ");
        ViewUtils.appendAndLog(activity.locationSpinner, sb, selSpec);
    }

    /**
     * Clearing the selection does nothing.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
