/*
 * Dismisses the static MainActivity.exitDialog on click; the constructor argument is ignored.
 */
package com.zenrira;

import android.view.View;

class MainDialogDismissListener implements View.OnClickListener {
    MainDialogDismissListener(MainActivity mainActivity) {
    }

    @Override
    public void onClick(View arg0) {
        MainActivity.exitDialog.dismiss();
    }
}
