package com.zenrira;

import android.util.Log;
import android.view.View;

/**
 * Opens the specialty drop-down whenever the view is clicked.
 */
class DropDownShowListener implements View.OnClickListener {

    final Others_Uhid_ReferralRequestActivity inner;

    DropDownShowListener(Others_Uhid_ReferralRequestActivity targetObject){
        inner = targetObject;
    }

    @Override
    public void onClick(View v) {
        Log.d("test", "2");
        inner.specialtyInput.showDropDown();
    }
}
