/*
 * Click handler that opens MisPatientListingActivity's dialog through its static showDialog for
 * the activity given at construction.
 */
package com.zenrira.Mis;

import android.view.View;

class ListingRefreshListener implements View.OnClickListener {
    final MisPatientListingActivity activity;

    ListingRefreshListener(MisPatientListingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MisPatientListingActivity.showDialog(activity);
    }
}
