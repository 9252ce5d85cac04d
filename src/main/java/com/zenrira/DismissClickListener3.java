/*
 * Dialog button handler that only dismisses the dialog; the SubmitClickListener passed in is not
 * kept.
 */
package com.zenrira;

import android.content.DialogInterface;

class DismissClickListener3 implements DialogInterface.OnClickListener {


    DismissClickListener3(SubmitClickListener owner) {
    }

    @Override
    public void onClick(DialogInterface alertDialog, int which) {
        alertDialog.dismiss();
    }
}
