/*
 * Passes each click to ReplyToReferralActivity.startSpeechRecognition with the owning activity;
 * the clicked view is ignored.
 */
package com.zenrira;

import android.view.View;

class ReplyClickListener implements View.OnClickListener {
    private final ReplyToReferralActivity activity;

    ReplyClickListener(ReplyToReferralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ReplyToReferralActivity.startSpeechRecognition(activity);
    }
}
