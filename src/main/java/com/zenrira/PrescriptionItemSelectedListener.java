/*
 * Spinner selection listener for IP_DrugPrescriptionActivity. On each selection it passes the
 * activity's frequencySpinner, a builder starting with "user selected : " and the activity's log
 * tag to ViewUtils.appendAndLog. The selected position and id are not passed on, and clearing the
 * selection does nothing.
 */
package com.zenrira;

import android.view.View;
import android.widget.AdapterView;

import common.util.text.builder.ViewUtils;

/**
 * Logs the selection made in the prescription activity's spinner.
 */

class PrescriptionItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final IP_DrugPrescriptionActivity activity;

    PrescriptionItemSelectedListener(IP_DrugPrescriptionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view,
                               int pos, long id) {
        String logTag1= activity.logTag;
        ViewUtils.appendAndLog(activity.frequencySpinner, ViewUtils.newBuilder("user selected : "), logTag1);
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {

    }
}
