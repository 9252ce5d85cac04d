/*
 * Empties the progress notes text box on IP_ProgressNotesWritingActivity when the bound view is
 * clicked.
 */
package com.zenrira;

import android.view.View;

class ClearNotesClickListener implements View.OnClickListener {
    final IP_ProgressNotesWritingActivity activity;

    ClearNotesClickListener(IP_ProgressNotesWritingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.progressNotesEdit.setText("");
    }
}
