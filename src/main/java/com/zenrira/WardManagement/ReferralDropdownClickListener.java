/*
 * Click handler that opens the suggestion dropdown of the referral activity's speciality input, so
 * the list appears on a tap rather than only after typing.
 */
package com.zenrira.WardManagement;

import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;

class ReferralDropdownClickListener implements View.OnClickListener {
    final Ward_ReferralRequestActivity activity;

    ReferralDropdownClickListener(Ward_ReferralRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.d("test","2");
        AutoCompleteTextView autoCom = activity.specialityInput;
        autoCom.showDropDown();
    }
}
