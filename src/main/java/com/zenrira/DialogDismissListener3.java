/*
 * Dismisses the dialog on any button; the constructor's listener argument is not stored.
 */
package com.zenrira;

import android.content.DialogInterface;

class DialogDismissListener3 implements DialogInterface.OnClickListener {

    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }

    DialogDismissListener3(final ReferralSubmitListener listener) {
        super();
    }
}
