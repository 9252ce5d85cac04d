/*
 * On click, dismisses the static notesDialog of the discharge summary screen; the activity passed
 * to the constructor is not kept.
 */
package com.zenrira;

import android.view.View;

class DischargeDismissClickListener implements View.OnClickListener {

    DischargeDismissClickListener(Doctors_Uhid_IP_DischargeSummaryDetailsActivity activity) {
    }

    @Override
    public void onClick(View view) {
        Doctors_Uhid_IP_DischargeSummaryDetailsActivity.notesDialog.dismiss();
    }
}
