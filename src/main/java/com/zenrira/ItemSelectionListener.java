/*
 * On each spinner selection, starts a builder with the fixed "user selected : " prefix and hands
 * it, with the activity's sDuration and spinHint, to ViewUtils.appendAndLog; the chosen position
 * and id are not used.
 */
package com.zenrira;

import android.view.View;
import android.widget.AdapterView;

import common.util.text.builder.ViewUtils;

class ItemSelectionListener implements AdapterView.OnItemSelectedListener {
    final Others_Uhid_DrugPrescriptionActivity activity;

    ItemSelectionListener(Others_Uhid_DrugPrescriptionActivity activityInstance) {
        activity = activityInstance;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        String hint = activity.spinHint;
        StringBuilder builder = ViewUtils.newBuilder("user selected : ");
        ViewUtils.appendAndLog(activity.sDuration, builder, hint);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Not needed
    }
}
