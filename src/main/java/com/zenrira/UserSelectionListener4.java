/*
 * On each selection, logs "user selected : " followed by the activity's spinnerHint through
 * firstBedSpinner; the selected position and id are not used.
 */
package com.zenrira;

import android.view.View;
import android.widget.AdapterView;

import common.util.text.builder.ViewUtils;

class UserSelectionListener4 implements AdapterView.OnItemSelectedListener {


    final Others_Uhid_AdmissionRequestActivity activity;


    UserSelectionListener4(Others_Uhid_AdmissionRequestActivity omAdmissionRequestActivity) {
        activity = omAdmissionRequestActivity;
    }


    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String hint = activity.spinnerHint;
        ViewUtils.appendAndLog(activity.firstBedSpinner, ViewUtils.newBuilder("user selected : "), hint);
    }


    /**
     * Required by the interface; losing the selection triggers no action.
     */
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

}
