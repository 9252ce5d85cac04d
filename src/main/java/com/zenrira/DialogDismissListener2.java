/*
 * Dialog button handler that only closes the dialog; its constructor argument is not kept.
 */
package com.zenrira;

import android.content.DialogInterface;

class DialogDismissListener2 implements DialogInterface.OnClickListener {

    DialogDismissListener2(DiagnosisSubmitListener targetObject){}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
