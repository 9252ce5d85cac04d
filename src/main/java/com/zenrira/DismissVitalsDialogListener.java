/*
 * Closes the dialog held in OPMgmt_VitalsActivity's static dialog field whenever the clicked view
 * fires.
 */
package com.zenrira;

import android.view.View;

class DismissVitalsDialogListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        OPMgmt_VitalsActivity.dialog.dismiss();
    }

    DismissVitalsDialogListener(OPMgmt_VitalsActivity opMgmt_vitalsActivity) {
    }
}
