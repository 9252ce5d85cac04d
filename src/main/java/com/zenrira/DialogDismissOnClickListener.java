/*
 * Dismisses the dialog it is attached to for any button; the listener passed to the constructor is
 * not stored.
 */
package com.zenrira;

import android.content.DialogInterface;

class DialogDismissOnClickListener implements DialogInterface.OnClickListener {
    DialogDismissOnClickListener(AdmissionRequestClickListener2 listener) {
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
