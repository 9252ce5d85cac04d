/*
 * Makes a click open the drop-down list of the referral screen's specialityView right away,
 * through showDropDown.
 */
package com.zenrira;

import android.util.Log;
import android.view.View;

class DropDownClickListener3 implements View.OnClickListener {
    final IP_ReferralRequestActivity activity;

    DropDownClickListener3(IP_ReferralRequestActivity referral) {
        super();
        this.activity = referral;
    }
    @Override
    public void onClick(View v) {

        Log.d("test", "2");
        this.activity.specialityView.showDropDown();
    }
}
