package com.zenrira;

import android.view.View;

/**
 * OK of the update dialog: the app cannot go on with this version, so the screen closes.
 */
class ForceUpdateListener implements View.OnClickListener {
    final MainActivity activity;

    ForceUpdateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainActivity.updateDialog.dismiss();
        activity.finish();
    }
}
