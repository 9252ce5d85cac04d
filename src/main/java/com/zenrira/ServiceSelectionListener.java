package com.zenrira;

import android.view.View;
import android.widget.AdapterView;

import common.util.text.builder.ViewUtils;

/**
 * Logs the spinner selection; it reads activity.spinnerHint rather than the selected position,
 * and onNothingSelected does nothing.
 */
class ServiceSelectionListener implements AdapterView.OnItemSelectedListener {
    final Doctors_Uhid_IP_AdmissionRequestActivity activity;

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        String d = activity.spinnerHint;
        ViewUtils.appendAndLog(activity.bookingSourceSpinner, ViewUtils.newBuilder("user selected : "), d);
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }

    ServiceSelectionListener(final Doctors_Uhid_IP_AdmissionRequestActivity activity) {
        this.activity = activity;
    }
}
