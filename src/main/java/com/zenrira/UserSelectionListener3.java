package com.zenrira;

import android.view.View;
import android.widget.AdapterView;

import common.util.text.builder.ViewUtils;

class UserSelectionListener3 implements AdapterView.OnItemSelectedListener {
    final Others_Uhid_DrugPrescriptionActivity activity;
    UserSelectionListener3(Others_Uhid_DrugPrescriptionActivity activity) {
        this.activity=activity;
    }
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Logs activity.spinnerHint, not the chosen item. position and id are ignored.
        String selection = activity.spinnerHint;
        StringBuilder message = ViewUtils.newBuilder("user selected : ");
        ViewUtils.logAppended(activity.TAG, message, selection);
    }

    public void onNothingSelected(AdapterView<?> parent) {
    }
}
