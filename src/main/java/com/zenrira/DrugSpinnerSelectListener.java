package com.zenrira;

import android.view.View;
import android.widget.AdapterView;

import common.util.text.builder.ViewUtils;

class DrugSpinnerSelectListener implements AdapterView.OnItemSelectedListener {
    final Doctors_NameSearch_IP_DrugPrescriptionActivity activity;

    DrugSpinnerSelectListener(Doctors_NameSearch_IP_DrugPrescriptionActivity activity) {
        this.activity = activity;
    }

    public void onNothingSelected(AdapterView<?> adapter) {
    }

    /**
     * The position and id are ignored. The activity's selectedValue is handed with a "user
     * selected : " builder to ViewUtils.appendAndLog for the frequency spinner.
     */
    public void onItemSelected(AdapterView<?> adapter, View view, int i,long l) {
        String selected = activity.drId;
        StringBuilder builder = ViewUtils.newBuilder("user selected : ");
        ViewUtils.appendAndLog(activity.frequencySpinner, builder, selected);
    }
}
