/*
 * Clears the notes input field on click; the activity's notesText stays unchanged until the next
 * submit reads the field again.
 */
package com.zenrira.WardManagement;

import android.view.View;

class WritingClearClickListener implements View.OnClickListener {
    final Ward_ProgressNotesWritingActivity writingActivity;

    WritingClearClickListener(final Ward_ProgressNotesWritingActivity activity) {
        this.writingActivity = activity;
    }

    @Override
    public void onClick(final View v) {
        this.writingActivity.notesEditText.setText("");
    }

}
