package com.zenrira;

import android.view.View;

class ResetFormListener implements View.OnClickListener {


    final Doctors_NameSearch_IP_ReferralRequestActivity activity;


    ResetFormListener(Doctors_NameSearch_IP_ReferralRequestActivity doctors_NameSearch_IP_ReferralRequestActivity) {
        this.activity = doctors_NameSearch_IP_ReferralRequestActivity;
    }


    /**
     * Clears the reason field and resets the priority. priorityType is set by hand to match
     * the checked Routine radio.
     */
    public void onClick(View v) {
        this.activity.reasonInput.setText("");
        this.activity.firstRadio.setChecked(true);
        this.activity.referralTypeText = "Routine";
    }
}
