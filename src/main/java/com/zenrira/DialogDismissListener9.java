/*
 * Closes whichever dialog it is attached to when its button is pressed; the owner passed to the
 * constructor is ignored.
 */
package com.zenrira;

import android.content.DialogInterface;

class DialogDismissListener9 implements android.content.DialogInterface.OnClickListener {

    DialogDismissListener9(AdmissionRequestClickListener owner) {}

    @Override
    public void onClick(DialogInterface dialog, int id)
    {
        dialog.dismiss();
    }
}
