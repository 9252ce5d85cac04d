/*
 * When tapped, opens the drop-down list of the doctor view, which it reaches through the activity
 * of the referral speciality click listener.
 */
package com.zenrira;

import android.view.View;

class DropDownClickListener9 implements View.OnClickListener {
    final ReferralSpecialityClickListener clickListener;

    DropDownClickListener9(ReferralSpecialityClickListener clickListener){
        this.clickListener=clickListener;
    }

    public void onClick(View v) {
        clickListener.activity.doctorView.showDropDown();
    }
}
