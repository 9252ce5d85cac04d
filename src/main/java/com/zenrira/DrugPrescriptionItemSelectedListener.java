package com.zenrira;

import android.view.View;
import android.widget.AdapterView;

import common.util.text.builder.ViewUtils;

//listens for selection in a drop-down in the drug prescription page
class DrugPrescriptionItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final IP_DrugPrescriptionActivity activity;


    //logs the selected value
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String selected = activity.logTag;
        StringBuilder builder = ViewUtils.newBuilder("user selected : ");
        ViewUtils.appendAndLog(activity.durationSpinner, builder, selected);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    // constructor function that takes activity as parameter
    DrugPrescriptionItemSelectedListener(IP_DrugPrescriptionActivity activity2) {
        activity = activity2;
    }
}
