/*
 * Shows a toast with the current choice of the diagnosis screen's groupSpinner, followed by the
 * activity's spinnerHint text, whenever a selection is reported; clearing the selection does
 * nothing.
 */
package com.zenrira;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class UhidDiagnosisSpinnerListener implements AdapterView.OnItemSelectedListener {
    final Others_Uhid_DiagnosisActivity activity;

    UhidDiagnosisSpinnerListener(Others_Uhid_DiagnosisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String label = activity.spinnerHint;
        // Showing selected spinner item
        Toast.makeText(activity, "user selected : "+ activity.groupSpinner .getSelectedItem().toString() + label, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onNothingSelected(AdapterView<?> mRecyclerView) {
    }

}
