/*
 * Dialog click listener that only dismisses the dialog it belongs to; the constructor argument is
 * ignored.
 */
package com.zenrira;

import android.content.DialogInterface;

class DismissDialogListener2 implements DialogInterface.OnClickListener {
    DismissDialogListener2(ItemLongClickListener opListItemLongClickListener) {
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
