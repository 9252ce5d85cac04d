package com.zenrira;

import android.view.View;

class ReferralResetListener implements View.OnClickListener {
    final Doctors_Uhid_IP_ReferralRequestActivity activity;

    ReferralResetListener(Doctors_Uhid_IP_ReferralRequestActivity owner) {
        activity = owner;
    }

    /**
     * Clears the three text inputs, checks the first radio button and sets urgency back to
     * "Routine" in one step.
     */
    public void onClick(View view) {
        activity.specialityInput.setText("");
        activity.doctorInput.setText("");
        activity.reasonEdit.setText("");
        activity.firstRadio.setChecked(true);
        activity.urgency = "Routine";
    }
}
