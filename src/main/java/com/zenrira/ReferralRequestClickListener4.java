/*
 * Logs a debug line and calls showDropDown on the referral activity's speciality input each time
 * the view is clicked.
 */
package com.zenrira;

import android.util.Log;
import android.view.View;

class ReferralRequestClickListener4 implements View.OnClickListener {
    final Doctors_Uhid_IP_ReferralRequestActivity activity;

    ReferralRequestClickListener4(Doctors_Uhid_IP_ReferralRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.d("test", "2");
        activity.specialityInput.showDropDown();
    }
}
