/*
 * Handles selection changes on a spinner by logging the owning activity's typeSpinner under the
 * activity's spinnerHint tag. It keeps only the activity reference, so the output depends on the
 * activity's current fields.
 */
package com.zenrira;

import android.view.View;
import android.widget.AdapterView;

import common.util.text.builder.ViewUtils;

class DiagnosisSpinnerListener5 implements AdapterView.OnItemSelectedListener {

    final Others_Uhid_DiagnosisActivity activity;

    DiagnosisSpinnerListener5(Others_Uhid_DiagnosisActivity others_uhid_diagnosisActivity) {
        this.activity = others_uhid_diagnosisActivity;
    }

    /**
     * Logs activity.typeSpinner under the activity's tag; position and id are not read.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String tag = activity.spinnerHint;
        StringBuilder builder = ViewUtils.newBuilder("user selected : ");
        ViewUtils.appendAndLog(activity.typeSpinner, builder, tag);
    }

    /**
     * No action is taken when the selection is cleared.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
