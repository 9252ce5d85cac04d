/*
 * On click, passes the referral activity to its static startSpeechRecognition method; the listener
 * keeps no other state.
 */
package com.zenrira.WardManagement;

import android.view.View;

class ReferralExitListener implements View.OnClickListener {
    final Ward_ReferralRequestActivity activity;

    ReferralExitListener(Ward_ReferralRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Ward_ReferralRequestActivity.startSpeechRecognition(this.activity);
    }
}
