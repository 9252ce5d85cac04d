package com.zenrira;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class AdmissionSelectionListener implements AdapterView.OnItemSelectedListener {
    private final Doctors_Uhid_IP_AdmissionRequestActivity activity;

    AdmissionSelectionListener(Doctors_Uhid_IP_AdmissionRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {

        // The activity's spinnerHint is the log tag, and the item logged is read from
        // firstBedSpinner rather than from the parent argument.
        String selState = activity.spinnerHint;
        Log.d(selState, "user selected : " + activity.firstBedSpinner.getSelectedItem());


    }

    @Override
    public void onNothingSelected(AdapterView parent) {

    }
}
