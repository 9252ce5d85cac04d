/*
 * Reacts to a selection in the diagnosis activity's spinner by building a "user selected : "
 * message and passing it, with the activity's location spinner and hint text, to ViewUtils for
 * appending and logging; clearing the selection does nothing.
 */
package com.zenrira;

import android.view.View;
import android.widget.AdapterView;

import common.util.text.builder.ViewUtils;

class DiagnosisItemSelectedListener3 implements AdapterView.OnItemSelectedListener  {
    final Doctors_NameSearch_IP_DiagnosisActivity diagnosisActivity;

    DiagnosisItemSelectedListener3(Doctors_NameSearch_IP_DiagnosisActivity activity) {
        diagnosisActivity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos,long id) {
        String aux = diagnosisActivity.spinnerHint;
        StringBuilder sb = ViewUtils.newBuilder("user selected : ");
        ViewUtils.appendAndLog(diagnosisActivity.locationSpinner,sb,aux);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
