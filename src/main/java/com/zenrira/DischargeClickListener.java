/*
 * Asks for confirmation before the discharge summary is finalised. Each click builds a new dialog
 * whose YES button goes to FinalizeSummaryClickListener and CANCEL to DismissAlertListener2, both
 * given this listener so they can reach activity. No field is checked first.
 */
package com.zenrira;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;

class DischargeClickListener implements View.OnClickListener {

    final Others_Uhid_DischargeSummaryDetailsActivity activity;

    DischargeClickListener(final Others_Uhid_DischargeSummaryDetailsActivity activity) {
        this.activity = activity;
    }

    public void onClick(final View view) {
        Log.d("Test_IF", "0");

        final AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setMessage("Do you want to proceed");
        builder.setPositiveButton("YES", new FinalizeSummaryClickListener(this));
        builder.setNegativeButton("CANCEL", new DismissAlertListener2(this));
        builder.show();
    }
}
