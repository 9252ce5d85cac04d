/*
 * Each click opens the suggestion drop-down of doctorInput on the activity held by the given
 * item-click listener.
 */
package com.zenrira;

import android.view.View;

class DropDownClickListener implements View.OnClickListener {
    final ReferralSpecialityItemClickListener listener;

    DropDownClickListener(ReferralSpecialityItemClickListener listener) {
        this.listener = listener;
    }

    public void onClick(View v) {
        this.listener.activity.doctorInput.showDropDown();
    }
}
