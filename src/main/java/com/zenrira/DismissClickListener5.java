package com.zenrira;

import android.content.DialogInterface;

/* This class dismisses the dialog when its button is clicked by the user.
 */

class DismissClickListener5 implements DialogInterface.OnClickListener {
    /**
     * The listener argument is ignored; this handler holds no state.
     */
    DismissClickListener5(ReferralSubmitClickListener listener) {}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissing is the only effect of any button that uses this listener.
        dialog.dismiss();
    }
}
