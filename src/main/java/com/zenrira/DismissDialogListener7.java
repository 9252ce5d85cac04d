package com.zenrira;

import android.view.View;

class DismissDialogListener7 implements View.OnClickListener {

    /**
     * The activity argument is unused. A click dismisses the static confirmDialog of
     * IP_ReferralRequestActivity.
     */
    DismissDialogListener7(IP_ReferralRequestActivity activity){

       }
    @Override
    public void onClick(View view) {
        IP_ReferralRequestActivity.confirmDialog.dismiss();


    }
}
