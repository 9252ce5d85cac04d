/*
 * Records the doctor picked from the referral list and that doctor's id.
 */
package com.zenrira;

import android.view.View;
import android.widget.AdapterView;

class ReferralItemClickListener5 implements AdapterView.OnItemClickListener {
    final Doctors_Uhid_IP_ReferralRequestActivity activity;

    ReferralItemClickListener5(Doctors_Uhid_IP_ReferralRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item's index in doctorList is used to read resultList, so both lists must stay in
        // the same order.
        activity.selectedDoctor = (ReferralDoctor) activity.resultList.get(activity.doctorList.indexOf(parent.getItemAtPosition(position)));
        activity.referralDoctorId = activity.selectedDoctor.id;
    }
}
