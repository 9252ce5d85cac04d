/*
 * Spinner selection listener that ignores which item was chosen. It passes durationSpinner, a
 * builder starting "user selected : " and the activity's drId to ViewUtils.appendAndLog.
 */
package com.zenrira;

import android.view.View;
import android.widget.AdapterView;

import common.util.text.builder.ViewUtils;

class DoctorSelectionListener implements AdapterView.OnItemSelectedListener {
    final Doctors_NameSearch_IP_DrugPrescriptionActivity activity;

    DoctorSelectionListener(Doctors_NameSearch_IP_DrugPrescriptionActivity activity)
    {
        this.activity=activity;
    }

    @Override
    public void onItemSelected(final AdapterView adapterView, View view, int i, long l) {
        String drName = activity.drId;
        ViewUtils.appendAndLog(activity.durationSpinner, ViewUtils.newBuilder("user selected : "), drName);

    }

    /**
     * Nothing happens when the selection is cleared.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

}
