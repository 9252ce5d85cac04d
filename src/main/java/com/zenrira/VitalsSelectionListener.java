/*
 * Logs pain score spinner selections on the vitals screen, but only once the activity's
 * userInteracted flag is set.
 */
package com.zenrira;

import android.view.View;
import android.widget.AdapterView;

import common.util.text.builder.ViewUtils;

//method to get selected spinner item
class VitalsSelectionListener implements AdapterView.OnItemSelectedListener {

    final Others_Uhid_VitalsActivity vitalsActivity;

    VitalsSelectionListener(Others_Uhid_VitalsActivity vitalsActivity) {
    this.vitalsActivity = vitalsActivity;}

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, final int arg2, long arg3) {

        // While userInteracted is false, selections are dropped silently, including any fired
        // before the flag is set; position and id are never used.
        if(vitalsActivity.userInteracted) {
            ViewUtils.appendAndLog(vitalsActivity.painScoreSpinner, new StringBuilder("user selected : "), vitalsActivity.spinnerHint);

        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {

    }
}
