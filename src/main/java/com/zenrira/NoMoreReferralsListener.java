/*
 * Answers a tap on any item of the referral list with the same long toast, "No more referrals left
 * to reply", shown through the application context of the owner's listing. Which row was tapped is
 * ignored.
 */
package com.zenrira;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class NoMoreReferralsListener implements android.widget.AdapterView.OnItemClickListener
{

    final ReferralListingTask owner;

    NoMoreReferralsListener(ReferralListingTask referrallistingtask)
    {
        super();
        owner = referrallistingtask;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        Toast.makeText(owner.listing.getApplicationContext(), "No more referrals left to reply", Toast.LENGTH_LONG).show();
    }
}
