/*
 * Passes a "user selected : " builder and the activity's spinnerHintTag to ViewUtils.appendAndLog
 * when a spinner item is picked; onNothingSelected does nothing.
 */
package com.zenrira;

import android.view.View;
import android.widget.AdapterView;

import common.util.text.builder.ViewUtils;

class DrugUhidSpinnerListener implements AdapterView.OnItemSelectedListener
{
    DrugUhidSpinnerListener(Doctors_Uhid_IP_DrugPrescriptionActivity v) { super();
    this.activity = v;
}

    final Doctors_Uhid_IP_DrugPrescriptionActivity activity;

    @Override
    public void onItemSelected(AdapterView parentView, View selectedItemView, int position, long id) {
        // The value comes from the activity's spinnerHintTag field, which is also the first
        // argument; position and id are not read.
        String selection = activity.spinnerHintTag;
        StringBuilder builder = ViewUtils.newBuilder("user selected : ");
        ViewUtils.appendAndLog(activity.spinnerHintTag, builder, selection);
    }

    @Override
    public void onNothingSelected(AdapterView parentView) {
    }
}
