/*
 * Dialog button handler that closes the dialog on any click; the listener passed to the
 * constructor is not kept.
 */
package com.zenrira;

import android.content.DialogInterface;

class DismissDialogClickListener7 implements DialogInterface.OnClickListener {



    DismissDialogClickListener7(DischargeSummaryClickListener3 dischargeSummaryClickListener3){

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

    }
}
