package com.zenrira;

import android.view.View;

/**
 * Empties the reply text field when clicked.
 */
class ClearTextListener implements View.OnClickListener {

    final ReplyToReferralActivity inner;

    ClearTextListener(ReplyToReferralActivity targetObject){
        inner = targetObject;
    }

    @Override
    public void onClick(View v) {
        inner.replyEdit.setText("");
    }
}
