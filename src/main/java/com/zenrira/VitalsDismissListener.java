/*
 * Closes the dialog held in IP_VitalsActivity's static dialog field when clicked.
 */
package com.zenrira;

import android.view.View;

class VitalsDismissListener implements View.OnClickListener {
    VitalsDismissListener(IP_VitalsActivity activity) {

    }

    @Override
    public void onClick(View v) {

        IP_VitalsActivity.dialog.dismiss();
    }
}
