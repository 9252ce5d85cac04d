/*
 * Reacts to a spinner selection by passing three things to ViewUtils.appendAndLog: the activity's
 * conditionSpinner, a builder that starts with "user selected : ", and the activity's spinnerHint
 * text.
 */
package com.zenrira;

import android.view.View;
import android.widget.AdapterView;

import common.util.text.builder.ViewUtils;

class DiagnosisSelectionListener5 implements AdapterView.OnItemSelectedListener {
    final   Others_Uhid_DiagnosisActivity activity;


    DiagnosisSelectionListener5(Others_Uhid_DiagnosisActivity activity){
        this.activity=activity;
    }

    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String s = activity.spinnerHint;
        ViewUtils.appendAndLog(activity.conditionSpinner, ViewUtils.newBuilder("user selected : "), s);
    }

    public void onNothingSelected(AdapterView<?> parent) {

    }
}
