/*
 * Closes the shared confirmation dialog when its cancel button is pressed, without saving
 * anything.
 */
package com.zenrira.WardManagement;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {

    DialogDismissListener(Ward_ReferralRequestActivity activity) { }

    @Override
    public void onClick(View view) {
        Ward_ReferralRequestActivity.sharedDialog.dismiss();
    }
}
