package com.zenrira;

import android.view.View;
import android.widget.AdapterView;

/**
 * A doctor picked from the referral drop-down is the doctor the request is saved for.
 */
class ReferralDoctorPickListener implements AdapterView.OnItemClickListener {
    final Others_ReferralRequestActivity activity;

    ReferralDoctorPickListener(Others_ReferralRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position counts the suggestions shown, so the doctor is found by name in the full list.
        activity.referralCode = (String) activity.doctorIds.get(activity.selectedList.indexOf(parent.getItemAtPosition(position)));
    }
}
