/*
 * Dialog button handler that only dismisses the dialog it was clicked in; the owner argument is
 * ignored.
 */
package com.zenrira;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener
{
    DismissDialogListener(ProceedDialogClickListener owner) {
    }

    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
