package com.zenrira;

import android.view.View;
import android.widget.AdapterView;

/**
 * Keeps the DoctId of the doctor picked from the dropdown as the referral's RefDoctId.
 */
class IpReferralDoctorClickListener implements AdapterView.OnItemClickListener {

    final IP_ReferralRequestActivity activity;

    IpReferralDoctorClickListener(IP_ReferralRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        activity.selectedDoctorId = (String) activity.doctorIds.get(activity.optionList.indexOf(parent.getItemAtPosition(position)));
    }
}
