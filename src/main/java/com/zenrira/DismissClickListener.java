/*
 * Dismisses the dialog given at construction when the view is clicked; the AppointmentAdapter
 * argument is accepted but not stored.
 */
package com.zenrira;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final Dialog dialog;

    DismissClickListener(AppointmentAdapter app, Dialog dialog1) {
        this.dialog = dialog1;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
