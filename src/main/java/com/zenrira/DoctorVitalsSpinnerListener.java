/*
 * Handles spinner selection changes by logging the owning activity's selectedValue under its
 * spinnerHint tag, but only after the activity reports user interaction. No other state is kept.
 */
package com.zenrira;

import android.view.View;
import android.widget.AdapterView;

import common.util.text.builder.ViewUtils;

class DoctorVitalsSpinnerListener implements AdapterView.OnItemSelectedListener {

    final Doctors_NameSearch_IP_VitalsActivity activity;

    DoctorVitalsSpinnerListener(Doctors_NameSearch_IP_VitalsActivity doctors_nameSearch_ip_vitalsActivity) {
        this.activity = doctors_nameSearch_ip_vitalsActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Skips callbacks that arrive before userInteracted is set, such as the one Android fires
        // when a spinner is first laid out.
        if (activity.userInteracted) {
            String tag = activity.spinnerHint;
            StringBuilder builder = ViewUtils.newBuilder("user selected : ");
            ViewUtils.appendAndLog(activity.selectedValue, builder, tag);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
