/*
 * Makes a click open the doctor view's drop-down list, reaching that view through the wrapped
 * listener's activity.
 */
package com.zenrira;

import android.view.View;

class DropDownClickListener2 implements View.OnClickListener {
    final SpecialityItemClickListener listener;

    DropDownClickListener2(SpecialityItemClickListener specialityItemClickListener) {
        this.listener = specialityItemClickListener;
    }

    @Override
    public void onClick(View v) {
        this.listener.activity.doctorView.showDropDown();
    }
}
