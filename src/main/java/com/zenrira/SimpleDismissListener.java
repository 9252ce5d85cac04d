/*
 * Dismisses the dialog whose button was pressed; the DeleteConfirmListener passed to the
 * constructor is not kept.
 */
package com.zenrira;

import android.content.DialogInterface;

class SimpleDismissListener implements DialogInterface.OnClickListener {

    SimpleDismissListener(DeleteConfirmListener deleteConfirmListener) {
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
