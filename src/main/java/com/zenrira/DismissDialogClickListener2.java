package com.zenrira;

import android.view.View;

/**
 * Dismisses the static confirmDialog of IP_ProgressNotesWritingActivity. The constructor argument
 * is not kept.
 */
class DismissDialogClickListener2 implements View.OnClickListener {
    DismissDialogClickListener2(IP_ProgressNotesWritingActivity activity) {
        super();
    }

    @Override
    public void onClick(View view) {
        IP_ProgressNotesWritingActivity.confirmDialog.dismiss();
    }
}
