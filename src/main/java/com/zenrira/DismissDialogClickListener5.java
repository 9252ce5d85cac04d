/*
 * Closes the static exit dialog held by FirstActivity_Nurses; the activity passed to the
 * constructor is not stored.
 */
package com.zenrira;

import android.view.View;

class DismissDialogClickListener5 implements View.OnClickListener {
    DismissDialogClickListener5(FirstActivity_Nurses activity) {
    }
    public void onClick(View v) {
        FirstActivity_Nurses.exitDialog.dismiss();
    }
}
