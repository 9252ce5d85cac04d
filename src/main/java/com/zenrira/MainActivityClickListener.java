/*
 * Forwards a click to MainActivity.showHospitalDialog with the owning activity.
 */
package com.zenrira;

import android.view.View;

class MainActivityClickListener implements View.OnClickListener {
    final MainActivity activity;

    @Override
    public void onClick(View v) {
        MainActivity.showHospitalDialog(activity);
    }

    MainActivityClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
