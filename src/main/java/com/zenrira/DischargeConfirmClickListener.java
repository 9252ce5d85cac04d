/*
 * Clicking its view asks the user to confirm before going on, with a YES/CANCEL dialog whose
 * button listeners are each given this object.
 */
package com.zenrira;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;

class DischargeConfirmClickListener implements View.OnClickListener {
    final Doctors_Uhid_OP_DischargeSummaryDetailsActivity activity;

    DischargeConfirmClickListener(Doctors_Uhid_OP_DischargeSummaryDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        Log.d("Test_IF", "0");
        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setMessage("Do you want to proceed");
        alert.setPositiveButton("YES", new FinalizeSummaryClickListener3(this));
        alert.setNegativeButton("CANCEL", new DialogDismissListener5(this));
        alert.show();
    }
}
