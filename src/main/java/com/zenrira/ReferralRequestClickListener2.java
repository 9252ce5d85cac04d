/*
 * Each click calls the activity's static startVoiceInput with the activity passed in, and nothing
 * else happens here.
 */
package com.zenrira;

import android.view.View;

class ReferralRequestClickListener2 implements View.OnClickListener {
    final IP_ReferralRequestActivity activity;

    ReferralRequestClickListener2(IP_ReferralRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        IP_ReferralRequestActivity.startVoiceInput(activity);
    }
}
