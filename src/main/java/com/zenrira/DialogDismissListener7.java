/*
 * Dismisses the dialog whose button was pressed; the constructor argument is accepted but not
 * kept.
 */
package com.zenrira;

import android.content.DialogInterface;

class DialogDismissListener7 implements DialogInterface.OnClickListener {
    DialogDismissListener7(PrescriptionConfirmListener prescriptionConfirmListener) {

    }

    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
