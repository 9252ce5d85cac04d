/*
 * Closes the dialog whose button was pressed, whatever button it was.
 */
package com.zenrira;

import android.content.DialogInterface;

// Dismiss listener
class DialogDismissListener6 implements DialogInterface.OnClickListener {
    DialogDismissListener6(VitalsSaveClickListener2 vitalsSaveClickListener2) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
