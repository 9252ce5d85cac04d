/*
 * Cancel button of the save confirmation dialog: it closes the static dialog and starts no save.
 */
package com.zenrira.WardManagement;

import android.view.View;

class DialogCancelClickListener implements View.OnClickListener {

    DialogCancelClickListener(final Ward_ProgressNotesWritingActivity activity) {
    }

    @Override
    public void onClick(final View v) {
        Ward_ProgressNotesWritingActivity.dialog.dismiss();
    }
}
