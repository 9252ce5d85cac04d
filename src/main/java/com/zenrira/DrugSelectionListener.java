/*
 * Spinner listener that, on each selection, passes the owning drug-prescription activity's unit
 * spinner, a "user selected : " builder and its spinnerHintTag to ViewUtils.appendAndLog; clearing
 * the selection does nothing.
 */
package com.zenrira;

import android.view.View;
import android.widget.AdapterView;

import common.util.text.builder.ViewUtils;

class DrugSelectionListener implements AdapterView.OnItemSelectedListener {
    final Doctors_Uhid_IP_DrugPrescriptionActivity activity;


    DrugSelectionListener(Doctors_Uhid_IP_DrugPrescriptionActivity owner) {
        this.activity = owner;
    }


    @Override
    public void onItemSelected(AdapterView parent, View view, int pos, long id) {
        String str = this.activity.spinnerHintTag;
        ViewUtils.appendAndLog(this.activity.unitSpinner, ViewUtils.newBuilder("user selected : "), str);
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
    }
}
