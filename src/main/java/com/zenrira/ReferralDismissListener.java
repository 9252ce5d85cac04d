package com.zenrira;

import android.view.View;

/**
 * Dismisses the activity's static dialog; the constructor argument is never stored.
 */
class ReferralDismissListener implements View.OnClickListener {

    ReferralDismissListener(Doctors_Uhid_IP_ReferralRequestActivity doctors_uhid_ip_referralRequestActivity) {
    }

    @Override
    public void onClick(View view) {
        Doctors_Uhid_IP_ReferralRequestActivity.dialog.dismiss();
    }
}
