package com.zenrira;

import android.view.View;

/**
 * Opens the speciality drop-down whenever the field is tapped.
 */
class DropdownClickListener implements View.OnClickListener {
    final Doctors_NameSearch_IP_ReferralRequestActivity activity;

    DropdownClickListener(Doctors_NameSearch_IP_ReferralRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.specialityInput.showDropDown();
    }
}
