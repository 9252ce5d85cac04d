/*
 * Click handler that cancels the static dialog held by MisDischargecountActivity; the constructor
 * ignores the activity it is given.
 */
package com.zenrira.Mis;

import android.view.View;

class CancelDialogListener implements View.OnClickListener {
    CancelDialogListener(MisDischargecountActivity misdischrageCountActivity) {
        super();
    }

    @Override
    public void onClick(View view) {
        MisDischargecountActivity.dialog.cancel();
    }
}
