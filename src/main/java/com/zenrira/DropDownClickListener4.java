/*
 * Opens the suggestion list of the activity's autocomplete field on click, reaching the activity
 * through the ReferralItemClickListener3 passed in.
 */
package com.zenrira;

import android.view.View;

class DropDownClickListener4 implements View.OnClickListener {
    final ReferralItemClickListener3 dropDownHolder;
    DropDownClickListener4(ReferralItemClickListener3 dropDownHolder) {
        this.dropDownHolder=dropDownHolder;
    }

    @Override
    public void onClick(View view) {
        dropDownHolder.activity.autoCompleteText.showDropDown();
    }
}
