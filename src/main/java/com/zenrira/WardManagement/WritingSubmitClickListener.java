/*
 * A click only starts speech recognition through a static method of the writing activity, passing
 * that activity in; it sends no notes.
 */
package com.zenrira.WardManagement;

import android.view.View;

class WritingSubmitClickListener implements View.OnClickListener {
    final Ward_ProgressNotesWritingActivity writingActivity;

    WritingSubmitClickListener(final Ward_ProgressNotesWritingActivity activity) {
        this.writingActivity = activity;
    }

    @Override
    public void onClick(final View v) {
        Ward_ProgressNotesWritingActivity.startSpeechRecognition(writingActivity);
    }
}
