/*
 * Closes the dialog on a button click; the DischargeClickListener passed to the constructor is not
 * kept.
 */
package com.zenrira;

import android.content.DialogInterface;

class DismissAlertListener2 implements DialogInterface.OnClickListener {
    DismissAlertListener2(DischargeClickListener dischargeClickListener) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
