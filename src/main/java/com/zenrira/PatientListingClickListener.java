/*
 * Each click hands the stored activity to the static IpPatientListingActivity.showDialog method.
 */
package com.zenrira;

import android.view.View;

class PatientListingClickListener implements View.OnClickListener {
    private final IpPatientListingActivity activity;

    PatientListingClickListener(IpPatientListingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        IpPatientListingActivity.showDialog(activity);
    }
}
