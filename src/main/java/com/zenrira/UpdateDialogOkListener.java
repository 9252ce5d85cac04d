package com.zenrira;

import android.view.View;

/**
 * OK of the update dialog: the app cannot go on with this version, so the screen closes.
 */
class UpdateDialogOkListener implements View.OnClickListener {
    final PinVerificationActivity activity;

    UpdateDialogOkListener(PinVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PinVerificationActivity.updateDialog.dismiss();
        activity.finish();
    }
}
