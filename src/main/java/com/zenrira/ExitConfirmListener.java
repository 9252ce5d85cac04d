/*
 * Dialog button handler that finishes the activity and then kills the app's own process.
 */
package com.zenrira;

import android.content.DialogInterface;
import android.os.Process;

class ExitConfirmListener implements DialogInterface.OnClickListener {
    final FirstActivity_Others activity;

    ExitConfirmListener(FirstActivity_Others activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
        Process.killProcess(Process.myPid());
    }
}
