/*
 * Logs a line each time the drug prescription spinner reports a selection, and does nothing when
 * the selection is cleared.
 */
package com.zenrira;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class DrugPrescriptionItemSelectedListener2 implements AdapterView.OnItemSelectedListener {
    final Doctors_Uhid_IP_DrugPrescriptionActivity activity;

    DrugPrescriptionItemSelectedListener2(Doctors_Uhid_IP_DrugPrescriptionActivity doctors_Uhid_IP_DrugPrescriptionActivity) {
        activity = doctors_Uhid_IP_DrugPrescriptionActivity;
    }

    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Uses the activity's spinnerHintTag as both the log tag and the message text; position
        // and id are not read.
        Log.d(activity.spinnerHintTag, "user selected : " + activity.spinnerHintTag);
    }

    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
