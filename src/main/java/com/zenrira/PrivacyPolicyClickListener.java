/*
 * Opens PrivacyPolicyActivity from MainActivity with the extra "from" set to "fromregister", then
 * finishes MainActivity so it leaves the back stack.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;

class PrivacyPolicyClickListener implements View.OnClickListener {
    final MainActivity activity;

    PrivacyPolicyClickListener(MainActivity activity)
    {
        this.activity=activity;
    }

    public void onClick(View v)
    {

        Intent i = new Intent(activity, PrivacyPolicyActivity.class);
        i.putExtra("from","fromregister");
        activity.startActivity(i);
        activity.finish();


    }
}
