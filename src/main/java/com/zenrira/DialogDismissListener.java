/*
 * Dismisses the dialog whose button was pressed; the SubmitDiagnosisClickListener passed in is not
 * kept.
 */
package com.zenrira;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {

    DialogDismissListener(SubmitDiagnosisClickListener submitDiagnosisClickListener) {
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
