/*
 * On each spinner selection, hands ViewUtils.appendAndLog the activity's spinnerGroup, a builder
 * starting with "user selected : ", and spinnerHint; clearing the selection does nothing.
 */
package com.zenrira;

import android.view.View;
import android.widget.AdapterView;

import common.util.text.builder.ViewUtils;

class UserSelectionListener5 implements AdapterView.OnItemSelectedListener {
    final Doctors_Uhid_IP_DiagnosisActivity activity;

    UserSelectionListener5(Doctors_Uhid_IP_DiagnosisActivity doctors_uhid_ip_diagnosisActivity) {
        activity = doctors_uhid_ip_diagnosisActivity;
    }

    public void onItemSelected(AdapterView adapterview, View view, int i, long l) {
        // The text comes from the activity's spinnerHint, and the selected position i is not used.
        String s = activity.spinnerHint;
        StringBuilder stringbuilder = ViewUtils.newBuilder("user selected : ");
        ViewUtils.appendAndLog(activity.spinnerGroup, stringbuilder, s);
    }

    public void onNothingSelected(AdapterView adapterview) {
    }
}
