/*
 * Reacts to spinner selections by passing sUnit, a builder starting with "user selected : " and
 * the activity's spinHint to ViewUtils.appendAndLog.
 */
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
        // Logs the unit spinner under activity.spinHint. position and id are ignored.
        String selection = activity.spinHint;
        StringBuilder message = ViewUtils.newBuilder("user selected : ");
        ViewUtils.appendAndLog(activity.sUnit, message, selection);
    }

    /**
     * Clearing the selection does nothing.
     */
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
