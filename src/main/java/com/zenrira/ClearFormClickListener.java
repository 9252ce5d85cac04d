/*
 * Resets the referral request form when clicked: it empties the specialty, doctor name and reason
 * fields, checks the first radio button and sets the referral type text back to "Routine".
 */
package com.zenrira;

import android.view.View;

class ClearFormClickListener implements View.OnClickListener {

    final IP_ReferralRequestActivity activity;

    ClearFormClickListener(IP_ReferralRequestActivity activity) {
        this.activity=activity;
    }

    public void onClick(View view) {
        activity.specialityView.setText("");
        activity.drNameView.setText("");
        activity.reasonEditText.setText("");
        activity.firstRadio.setChecked(true);
        activity.referralTypeText = "Routine";
    }
}
