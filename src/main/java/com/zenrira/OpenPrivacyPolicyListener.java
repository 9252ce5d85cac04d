/*
 * Opens PrivacyPolicyActivity from the PIN screen with the extra "from" set to "fromlogin", then
 * finishes the PIN activity so Back does not return to it.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;

class OpenPrivacyPolicyListener implements View.OnClickListener {
    final PinVerificationActivity activity;

    OpenPrivacyPolicyListener(PinVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final Intent i = new Intent(activity, PrivacyPolicyActivity.class);
        i.putExtra("from", "fromlogin");
        activity.startActivity(i);
        activity.finish();
    }
}
