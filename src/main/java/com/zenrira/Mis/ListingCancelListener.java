/*
 * Cancels the patient listing screen's shared static dialog on click; the constructor argument is
 * ignored.
 */
package com.zenrira.Mis;

import android.view.View;

class ListingCancelListener implements View.OnClickListener {
    ListingCancelListener(MisPatientListingActivity mainScreen) {
    }

    @Override
    public void onClick(View v) {
        MisPatientListingActivity.dialog.cancel();
    }
}
