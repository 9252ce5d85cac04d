/*
 * Logs each pick in the condition spinner. When an item is chosen, it starts a builder with "user
 * selected : " and passes it, the activity's condition spinner and its current hint to
 * ViewUtils.appendAndLog.
 */
package com.zenrira;

import android.view.View;
import android.widget.AdapterView;

import common.util.text.builder.ViewUtils;

class DiagnosisItemSelectedListener2 implements AdapterView.OnItemSelectedListener {
    final IP_DiagnosisActivity activity;

    DiagnosisItemSelectedListener2(IP_DiagnosisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The hint is read from the activity on every selection, so later changes to it are picked
        // up.
        String hint = this.activity.spinnerHint;
        StringBuilder builder = ViewUtils.newBuilder("user selected : ");
        ViewUtils.appendAndLog(this.activity.conditionSpinner, builder, hint);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
