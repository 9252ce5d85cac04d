/*
 * On every spinner selection, passes groupSpinner, a builder starting "user selected : " and the
 * activity's spinnerHint to ViewUtils.appendAndLog. The chosen position and id are not used, and
 * clearing the selection does nothing.
 */
package com.zenrira;

import android.view.View;
import android.widget.AdapterView;

import common.util.text.builder.ViewUtils;

class DoctorSpinnerListener implements AdapterView.OnItemSelectedListener {

    final Doctors_NameSearch_IP_DiagnosisActivity activity;

    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        String selectedItem = activity.spinnerHint;
        StringBuilder stringBuilder = ViewUtils.newBuilder("user selected : ");
        ViewUtils.appendAndLog(activity.groupSpinner, stringBuilder, selectedItem);
    }

    public void onNothingSelected(AdapterView adapterView) {
    }

    DoctorSpinnerListener(final Doctors_NameSearch_IP_DiagnosisActivity doctors_NameSearch_IP_DiagnosisActivity) {
        this.activity = doctors_NameSearch_IP_DiagnosisActivity;
    }
}
