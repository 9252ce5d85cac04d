package com.zenrira;

import android.view.View;
import android.widget.AdapterView;

import common.util.text.builder.ViewUtils;

//listens for selection in a drop-down in the drug prescription page
class OthersDrugPrescriptionItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final Others_DrugPrescriptionActivity activity;
//logs the selected value
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String selected = activity.spinnerHint;
        StringBuilder builder = ViewUtils.newBuilder("user selected : ");
        ViewUtils.appendAndLog(activity.unitSpinner, builder, selected);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

// constructor function that takes activity as parameter
    OthersDrugPrescriptionItemSelectedListener(Others_DrugPrescriptionActivity activity2) {
        activity = activity2;
    }
}
