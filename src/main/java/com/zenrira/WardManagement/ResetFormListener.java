/*
 * Clears the speciality, doctor and reason fields of the referral form. It checks the primary
 * radio button and sets priorityText back to Routine, which ConfirmSaveListener maps to code 0.
 */
package com.zenrira.WardManagement;

import android.view.View;

class ResetFormListener implements View.OnClickListener {
    final Ward_ReferralRequestActivity activity;

    ResetFormListener(Ward_ReferralRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.specialityInput.setText("");
        this.activity.doctorInput.setText("");
        this.activity.referralReasonInput.setText("");
        this.activity.primaryRadio.setChecked(true);
        this.activity.priorityText = "Routine";
    }
}
