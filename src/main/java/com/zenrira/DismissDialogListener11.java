/*
 * Dialog button listener that dismisses the dialog it was clicked in; the constructor argument is
 * discarded.
 */
package com.zenrira;

import android.content.DialogInterface;

class DismissDialogListener11 implements DialogInterface.OnClickListener {

    DismissDialogListener11(ConfirmDialogClickListener2 confirmDialogClickListener2) {
    }

    @Override
    public void onClick(DialogInterface d, int w) {
        d.dismiss();
    }
}
