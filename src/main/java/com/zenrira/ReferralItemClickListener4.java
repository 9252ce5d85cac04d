/*
 * Maps a tapped doctor entry back to its record: the entry's index in doctorList selects the item
 * in doctorItems, whose value becomes selectedDoctorId. Both lists must share order, and an entry
 * absent from doctorList (index -1) throws.
 */
package com.zenrira;

import android.view.View;
import android.widget.AdapterView;

class ReferralItemClickListener4 implements AdapterView.OnItemClickListener {

    final Doctors_NameSearch_IP_ReferralRequestActivity activity;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // selectedItem and selectedValue are updated together.
        activity.valueHolder = activity.doctorItems.get(activity.doctorList.indexOf(parent.getItemAtPosition(position)));
        activity.selectedDoctorId = activity.valueHolder.value;
    }

    ReferralItemClickListener4(Doctors_NameSearch_IP_ReferralRequestActivity activity) {
        this.activity = activity;
    }
}
