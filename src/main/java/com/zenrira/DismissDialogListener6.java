/*
 * Closes the dialog whose button was pressed; the constructor argument is ignored.
 */
package com.zenrira;

import android.content.DialogInterface;

class DismissDialogListener6 implements DialogInterface.OnClickListener {

    DismissDialogListener6(ProceedDialogClickListener2 p) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
