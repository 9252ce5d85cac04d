/*
 * Click handler that resets the referral request form: it empties the speciality, doctor and
 * reason fields, checks the first radio option and sets urgencyLabel back to "Routine".
 */
package com.zenrira;

import android.view.View;

class ResetFormClickListener implements View.OnClickListener
{
    final OPMgmt_ReferralRequestActivity activity;

    ResetFormClickListener(OPMgmt_ReferralRequestActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.specialityView.setText("");
        activity.doctorView.setText("");
        activity.referralReasonEdit.setText("");
        activity.radioOption1.setChecked(true);
        activity.urgencyLabel = "Routine";
    }
}
