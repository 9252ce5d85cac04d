/*
 * On each spinner selection, hands ViewUtils the owner's logTag, a builder started with "user
 * selected : " and activity.selectedValue; onNothingSelected does nothing.
 */
package com.zenrira;

import android.view.View;
import android.widget.AdapterView;

import common.util.text.builder.ViewUtils;

class DrugSelectionListener5 implements AdapterView.OnItemSelectedListener {
    final IP_DrugPrescriptionActivity activity;

    DrugSelectionListener5(IP_DrugPrescriptionActivity owner) {
        activity = owner;
    }

    /**
     * The view, position and id arguments are unused, so the logged text depends only on what
     * selectedValue holds when the event fires.
     */
    public void onItemSelected(AdapterView adapterview, View view1, int i, long l) {
        String selected = activity.selectedValue;
        StringBuilder stringbuilder = ViewUtils.newBuilder("user selected : ");
        ViewUtils.appendAndLog(activity.logTag, stringbuilder, selected);
    }

    public void onNothingSelected(AdapterView adapterview) {
    }
}
