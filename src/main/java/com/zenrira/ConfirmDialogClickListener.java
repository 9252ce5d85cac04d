/*
 * Click handler that asks for confirmation before going on, showing a YES/CANCEL dialog whose two
 * button listeners are each built around this listener.
 */
package com.zenrira;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;

class ConfirmDialogClickListener implements View.OnClickListener{
    final Others_DischargeSummaryDetailsActivity activity;

    ConfirmDialogClickListener(Others_DischargeSummaryDetailsActivity activity)

    {

        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        Log.d("Test_IF", "0");
        // The activity is the builder's context, so the dialog is attached to the
        // discharge-summary screen's window.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("Do you want to proceed");
        builder.setPositiveButton("YES",new FinalizeSummaryClickListener2(this));
        builder.setNegativeButton("CANCEL", new ConfirmCancelListener(this));
        builder.show();
    }
}
