package com.zenrira;

import android.view.View;
import android.widget.AdapterView;

/**
 * A doctor picked from the referral drop-down is the doctor the request is saved for.
 */
class UhidReferralDoctorPickListener implements AdapterView.OnItemClickListener {
    final Others_Uhid_ReferralRequestActivity activity;

    UhidReferralDoctorPickListener(Others_Uhid_ReferralRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position counts the suggestions shown, so the doctor is found by name in the full list.
        activity.referralStatus = (String) activity.doctorIds.get(activity.doctorList.indexOf(parent.getItemAtPosition(position)));
    }
}
