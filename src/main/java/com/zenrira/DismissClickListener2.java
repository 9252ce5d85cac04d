/*
 * Dialog click listener that only dismisses the dialog; its constructor argument is ignored.
 */
package com.zenrira;

import android.content.DialogInterface;

class DismissClickListener2 implements DialogInterface.OnClickListener {
    DismissClickListener2(ProgressNotesClickListener listener) {
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
