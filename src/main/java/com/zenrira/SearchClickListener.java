/*
 * Forwards each click to the host's static showFeaturesDialog, passing the activity kept at
 * construction; the clicked view is not used.
 */
package com.zenrira;

import android.view.View;

class SearchClickListener implements View.OnClickListener {

    final Doctors_SearchbyUhidPatientListingActivity activity;

    SearchClickListener(Doctors_SearchbyUhidPatientListingActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        Doctors_SearchbyUhidPatientListingActivity.showFeaturesDialog(this.activity);
    }
}
