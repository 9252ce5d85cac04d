/*
 * On each selection, passes a "user selected : " builder, the activity's groupSpinner and its
 * spinnerHint to ViewUtils.appendAndLog. The parent, view, pos and id arguments are not used.
 */
package com.zenrira;

import android.view.View;
import android.widget.AdapterView;

import common.util.text.builder.ViewUtils;

class UserSelectionListener2 implements AdapterView.OnItemSelectedListener {
    final Others_DiagnosisActivity activity;

    UserSelectionListener2(Others_DiagnosisActivity activity) {

        this.activity=activity;
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        String hint = activity.spinnerHint;
        StringBuilder builder = ViewUtils.newBuilder("user selected : ");
        // Builds "user selected : " plus the groupSpinner selection, with the hint passed along to
        // appendAndLog.
        ViewUtils.appendAndLog(activity.groupSpinner, builder, hint);

    }

    /**
     * Nothing happens when the selection is cleared.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
