/*
 * Dismisses MainActivity's static exitDialog, then finishes the activity.
 */
package com.zenrira;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final MainActivity activity;

    ExitClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Dismissing first keeps the dialog from staying attached to a finishing window.
        MainActivity.exitDialog.dismiss();
        activity.finish();
    }
}
