package com.zenrira;

import android.content.DialogInterface;
import android.util.Log;

/**
 * Dialog button that logs the record status, reached through the holder chain, then closes the
 * dialog.
 */
class LogDismissClickListener implements DialogInterface.OnClickListener {
        final DischargeLongClickListener holder;

        LogDismissClickListener(DischargeLongClickListener holder) {
            super();
            this.holder = holder;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            Log.d("Status", holder.holder.activity.selectedSpecialityPatient.statusId);
            dialog.dismiss();
        }
    }
