/*
 * Logs the activity's current spinnerHint with a "user selected : " prefix each time an item is
 * picked. The selected position and id are not used, and clearing the selection does nothing.
 */
package com.zenrira;

import android.view.View;
import android.widget.AdapterView;

import common.util.text.builder.ViewUtils;

class AdmissionSpinnerListener4 implements AdapterView.OnItemSelectedListener {

    final IP_AdmissionRequestActivity activity;

    AdmissionSpinnerListener4(IP_AdmissionRequestActivity admissionRequestActivity) {
        activity = admissionRequestActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String hint = activity.spinnerHint;
        StringBuilder builder = ViewUtils.newBuilder("user selected : ");
        ViewUtils.appendAndLog(activity, builder, hint);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
