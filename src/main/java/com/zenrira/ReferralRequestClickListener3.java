/*
 * Click handler that calls the referral activity's static startSpeechInput with the activity, so
 * each click of the view starts speech input.
 */
package com.zenrira;

import android.view.View;

class ReferralRequestClickListener3 implements View.OnClickListener {
    final Doctors_NameSearch_IP_ReferralRequestActivity activity;

    ReferralRequestClickListener3(Doctors_NameSearch_IP_ReferralRequestActivity activity)
    {
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        Doctors_NameSearch_IP_ReferralRequestActivity.startSpeechInput(activity);
    }
}
