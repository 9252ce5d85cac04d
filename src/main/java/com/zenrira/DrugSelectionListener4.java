/*
 * Reacts to spinner selections on the drug prescription screen.
 */
package com.zenrira;

import android.view.View;
import android.widget.AdapterView;

import common.util.text.builder.ViewUtils;

//method to get selected spinner item
class DrugSelectionListener4 implements AdapterView.OnItemSelectedListener  {
    final Others_DrugPrescriptionActivity activity;

    DrugSelectionListener4(Others_DrugPrescriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, final int arg2, long arg3) {
        // Runs on every selection event with no check that the user made it; the chosen position
        // and id are unused, and the duration spinner, the "user selected : " prefix and
        // spinnerHint go to ViewUtils.appendAndLog.
        ViewUtils.appendAndLog(activity.durationSpinner, new StringBuilder("user selected : "), activity.spinnerHint);
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }
}
