/*
 * Closes the static dialog held by OPMgmt_ReferralRequestActivity; the constructor's activity
 * argument is not kept.
 */
package com.zenrira;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {

    DismissDialogClickListener(OPMgmt_ReferralRequestActivity activity) {
    }

    @Override
    public void onClick(View v) {
        OPMgmt_ReferralRequestActivity.dialog.dismiss();
    }
}
