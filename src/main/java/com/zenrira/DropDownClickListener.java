package com.zenrira;

import android.view.View;

class DropDownClickListener implements View.OnClickListener {
    final ReferralSpecialityItemClickListener holder;

    DropDownClickListener(ReferralSpecialityItemClickListener holder) {
        this.holder = holder;
    }

    /**
     * Opens the suggestion list at once, without waiting for typed text.
     */
    public void onClick(View v) {
        this.holder.activity.doctorInput.showDropDown();
    }
}
