/*
 * Handles selections on the diagnosis type spinner by passing the activity's spinnerHint and a
 * "user selected : " builder to ViewUtils.appendAndLog.
 */
package com.zenrira;

import android.view.View;
import android.widget.AdapterView;

import common.util.text.builder.ViewUtils;

class DiagnosisSpinnerListener implements AdapterView.OnItemSelectedListener {
    final Others_DiagnosisActivity activity;

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The text is read from the activity rather than from position or view, so every row gives
        // the same text.
        String userSelect = this.activity.spinnerHint;
        StringBuilder sb2 = ViewUtils.newBuilder("user selected : ");
        ViewUtils.appendAndLog(this.activity.typeSpinner, sb2, userSelect);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    DiagnosisSpinnerListener(Others_DiagnosisActivity activity) {
        this.activity = activity;
    }
}
