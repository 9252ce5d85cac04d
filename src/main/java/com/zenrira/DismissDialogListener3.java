/*
 * Closes the dialog on a button click; the ReplyRemarksClickListener passed in is not stored.
 */
package com.zenrira;

import android.content.DialogInterface;

class DismissDialogListener3 implements DialogInterface.OnClickListener {


    DismissDialogListener3(ReplyRemarksClickListener replyRemarksClickListener) {
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
