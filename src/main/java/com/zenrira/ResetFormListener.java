package com.zenrira;

import android.view.View;

class ResetFormListener implements View.OnClickListener {


    final Doctors_NameSearch_IP_ReferralRequestActivity activity;


    ResetFormListener(Doctors_NameSearch_IP_ReferralRequestActivity doctors_NameSearch_IP_ReferralRequestActivity) {
        this.activity = doctors_NameSearch_IP_ReferralRequestActivity;
    }


    /**
     * Clears the three text fields and resets the priority. priorityType is set by hand to match
     * the checked Routine radio.
     */
    public void onClick(View v) {
        this.activity.referralReasonField.setText("");
        this.activity.remarksField.setText("");
        this.activity.diagnosisField.setText("");
        this.activity.routineRadio.setChecked(true);
        this.activity.priorityType = "Routine";
    }
}
