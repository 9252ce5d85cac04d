/*
 * Runnable that closes the given dialog and finishes MainActivity, but only while the dialog is
 * still showing; otherwise running it does nothing.
 */
package com.zenrira;

import android.app.AlertDialog;

class DismissDialogAndFinishRunnable implements Runnable {
    final MainActivity activity;
    final AlertDialog dialog;

    DismissDialogAndFinishRunnable(MainActivity activity, AlertDialog dialog) {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (dialog.isShowing()) {
            dialog.dismiss();

            activity.finish();
        }
    }
}
