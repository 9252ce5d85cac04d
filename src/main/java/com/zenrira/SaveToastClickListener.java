package com.zenrira;

import android.content.DialogInterface;
import android.widget.Toast;

/* This class shows a "Saved" toast when the dialog button is clicked.
 */

class SaveToastClickListener implements DialogInterface.OnClickListener {
    /**
     * Its activity field supplies the context for the toast.
     */
    final PrescriptionConfirmListener listener;

    SaveToastClickListener(PrescriptionConfirmListener submit) {
        super();
        this.listener = submit;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only a short "Saved" toast is shown. No data is written in this handler, and the dialog
        // is not dismissed here.
        Toast.makeText(listener.activity, "Saved", Toast.LENGTH_SHORT).show();
    }
}
