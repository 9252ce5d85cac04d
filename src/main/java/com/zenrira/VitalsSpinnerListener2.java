/*
 * Handles spinner selection changes by logging the owning activity's painScoreSpinner under its
 * spinnerHint tag once userInteracted is true. The listener keeps only the activity reference.
 */
package com.zenrira;

import android.view.View;
import android.widget.AdapterView;

import common.util.text.builder.ViewUtils;

class VitalsSpinnerListener2 implements AdapterView.OnItemSelectedListener {

    final Others_VitalsActivity activity;

    VitalsSpinnerListener2(Others_VitalsActivity others_vitalsActivity) {
        this.activity = others_vitalsActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Selections that arrive before userInteracted is set, such as the initial callback at
        // layout, are not logged.
        if (activity.userInteracted) {
            String tag = activity.spinnerHint;
            StringBuilder builder = ViewUtils.newBuilder("user selected : ");
            ViewUtils.appendAndLog(activity.painScoreSpinner, builder, tag);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
