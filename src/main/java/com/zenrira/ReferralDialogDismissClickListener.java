/*
 * Dismisses the referral activity's static dialog on click; the activity argument is not stored.
 */
package com.zenrira;

import android.view.View;

class ReferralDialogDismissClickListener implements View.OnClickListener
{

	ReferralDialogDismissClickListener(Doctors_NameSearch_IP_ReferralRequestActivity activity)
	{
	}

	@Override
	public void onClick(View v) {
		Doctors_NameSearch_IP_ReferralRequestActivity.dialog.dismiss();

	}
}
