/*
 * Closes the confirmation dialog held in the static Ward_DischargeSummary.dialog field, leaving
 * the summary unfinalised.
 */
package com.zenrira.WardManagement;

import android.view.View;

class CancelDialogListener implements View.OnClickListener {
    CancelDialogListener(Ward_DischargeSummary summary) {
    }

    @Override
    public void onClick(View v) {
        Ward_DischargeSummary.dialog.dismiss();
    }
}
