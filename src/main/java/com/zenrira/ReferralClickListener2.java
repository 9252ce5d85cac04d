/*
 * Forwards every click on its view to the static startSpeechRecognition of
 * Doctors_Uhid_IP_ReferralRequestActivity, passing the activity it was constructed with.
 */
package com.zenrira;

import android.view.View;

class ReferralClickListener2 implements android.view.View.OnClickListener {

    final Doctors_Uhid_IP_ReferralRequestActivity activity;

     ReferralClickListener2(Doctors_Uhid_IP_ReferralRequestActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Doctors_Uhid_IP_ReferralRequestActivity.startSpeechRecognition(activity);
    }
}
