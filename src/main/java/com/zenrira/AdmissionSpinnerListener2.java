/*
 * Handles selection changes on a spinner by logging a value from the owning activity. The activity
 * supplies both the value and the log tag, so the listener keeps no state besides the activity
 * reference.
 */
package com.zenrira;

import android.view.View;
import android.widget.AdapterView;

import common.util.text.builder.ViewUtils;

class AdmissionSpinnerListener2 implements AdapterView.OnItemSelectedListener {

    /**
     * Read on every selection, so the logged drId and spinnerHint are whatever the activity holds
     * at that moment.
     */
    final Doctors_NameSearch_IP_AdmissionRequestActivity activity;

    AdmissionSpinnerListener2(Doctors_NameSearch_IP_AdmissionRequestActivity doctors_nameSearch_ip_admissionRequestActivity) {
        this.activity = doctors_nameSearch_ip_admissionRequestActivity;
    }

    /**
     * Logs activity.drId with the activity's tag on every selection; position and id are
     * ignored.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String tag = activity.spinnerHint;
        StringBuilder builder = ViewUtils.newBuilder("user selected : ");
        ViewUtils.appendAndLog(activity.drId, builder, tag);
    }

    /**
     * Clearing the selection does nothing.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
