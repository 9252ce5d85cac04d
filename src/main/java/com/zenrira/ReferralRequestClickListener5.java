/*
 * When the attached view is clicked, starts speech recognition for the referral request screen by
 * passing its activity to that activity's static launcher.
 */
package com.zenrira;

import android.view.View;

class ReferralRequestClickListener5 implements View.OnClickListener {
    final OPMgmt_ReferralRequestActivity referralActivity;

    ReferralRequestClickListener5(OPMgmt_ReferralRequestActivity activity) {
        this.referralActivity = activity;
    }

    @Override
    public void onClick(View view) {
        OPMgmt_ReferralRequestActivity.launchSpeechRecognizer(this.referralActivity);
    }
}
