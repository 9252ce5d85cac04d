/*
 * On click, dismisses the dialog held in OPMgmt_ProgressNotesWritingActivity's static dialog
 * field; the constructor argument is not kept.
 */
package com.zenrira;

import android.view.View;

class DismissProgressListener implements View.OnClickListener {
    DismissProgressListener(OPMgmt_ProgressNotesWritingActivity activity) {
    }

    public void onClick(View view) {
        OPMgmt_ProgressNotesWritingActivity.dialog.dismiss();
    }
}
