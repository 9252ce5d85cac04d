/*
 * Dismisses the dialog it is attached to, whichever button was pressed; the constructor argument
 * is not kept.
 */
package com.zenrira;

import android.content.DialogInterface;

class DialogDismissListener10 implements DialogInterface.OnClickListener {
    DialogDismissListener10(AdmissionRequestSubmitListener listener) {
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
