/*
 * Reacts to each spinner selection by starting a builder with "user selected : " and passing it,
 * with the activity's spinnerCondition and spinnerHint, to ViewUtils.appendAndLog; the selected
 * position and view are not read.
 */
package com.zenrira;

import android.view.View;
import android.widget.AdapterView;

import common.util.text.builder.ViewUtils;

class DiagnosisSelectionListener3 implements AdapterView.OnItemSelectedListener {
    final Doctors_Uhid_IP_DiagnosisActivity activity;

    public void onNothingSelected(AdapterView<?> arg0) {

    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int position,
                               long arg3) {

        String spinnerHint = activity.spinnerHint;

        StringBuilder builder = ViewUtils.newBuilder("user selected : ");
        ViewUtils.appendAndLog(activity.spinnerCondition, builder, spinnerHint);

    }

    DiagnosisSelectionListener3(Doctors_Uhid_IP_DiagnosisActivity activity) {
        this.activity = activity;
    }
}
