/*
 * Selection hook for the diagnosis type spinner that hands logging to ViewUtils.appendAndLog. The
 * position and id of the chosen item are never used, so every selection logs the same hint text.
 */
package com.zenrira;

import android.view.View;
import android.widget.AdapterView;

import common.util.text.builder.ViewUtils;

/**
 * On any selection, passes the spinner, a "user selected : " builder and the activity's
 * spinnerHint to appendAndLog.
 */
class UserSelectionListener implements AdapterView.OnItemSelectedListener{

    final IP_DiagnosisActivity activity;

    UserSelectionListener(IP_DiagnosisActivity targetObject){
        activity = targetObject;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        String diagnosisSelected = activity.spinnerHint;
        StringBuilder extraStringBuffer = ViewUtils.newBuilder("user selected : ");
        ViewUtils.appendAndLog(activity.typeSpinner,
            extraStringBuffer,
            diagnosisSelected);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
