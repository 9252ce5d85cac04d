package com.zenrira;

import android.content.DialogInterface;
import android.util.Log;

/**
 * Dialog button that logs the record status, reached through the listener chain, then closes the
 * dialog.
 */
class LogDismissClickListener implements DialogInterface.OnClickListener {
        final DischargeLongClickListener listener;

        LogDismissClickListener(DischargeLongClickListener listener) {
            super();
            this.listener = listener;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            Log.d("Status", listener.task.activity.selectedSpecialityPatient.statusId);
            dialog.dismiss();
        }
    }
