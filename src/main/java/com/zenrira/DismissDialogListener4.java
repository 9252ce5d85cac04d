/*
 * Dismisses the dialog whose button was tapped. The constructor takes the submit listener but does
 * not store it.
 */
package com.zenrira;

import android.content.DialogInterface;

class DismissDialogListener4 implements DialogInterface.OnClickListener {
    DismissDialogListener4(AdmissionSubmitClickListener admissionSubmitClickListener) {
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
