/*
 * Click handler that opens the drop-down list of the referral screen's specialty input without any
 * typed text; the debug log line has no other effect.
 */
package com.zenrira;

import android.util.Log;
import android.view.View;

class DropDownShowListener implements View.OnClickListener {

    final Others_Uhid_ReferralRequestActivity activity;

    DropDownShowListener(Others_Uhid_ReferralRequestActivity targetObject){
        activity = targetObject;
    }

    @Override
    public void onClick(View v) {
        Log.d("test", "2");
        activity.specialtyInput.showDropDown();
    }
}
