/*
 * Forwards each click on the attached view to the activity's submitRegistration method and does
 * nothing else.
 */
package com.zenrira;

import android.view.View;

class MainClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitRegistration();
    }
}
