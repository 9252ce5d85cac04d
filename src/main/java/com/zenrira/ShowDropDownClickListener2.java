/*
 * Opens the drop-down list of the activity's specialityView when the bound view is clicked, so the
 * options appear without typing; a debug marker is logged first.
 */
package com.zenrira;

import android.util.Log;
import android.view.View;

class ShowDropDownClickListener2 implements View.OnClickListener {

    final OPMgmt_ReferralRequestActivity activity;

    @Override
    public void onClick(View view) {
        //Code For TESTING
        Log.d("test", "2");

        //Code For Showing the Dropdown Menu
        activity.specialityView.showDropDown();
    }

    ShowDropDownClickListener2(OPMgmt_ReferralRequestActivity activity) {
        this.activity = activity;
    }
}
