/*
 * Click handler that empties the reply text field of the referral reply screen, leaving its other
 * fields as they are.
 */
package com.zenrira;

import android.view.View;

class ClearTextListener implements View.OnClickListener {

    final ReplyToReferralActivity activity;

    ClearTextListener(ReplyToReferralActivity targetObject){
        activity = targetObject;
    }

    @Override
    public void onClick(View v) {
        activity.replyEdit.setText("");
    }
}
