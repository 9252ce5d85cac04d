/*
 * When clicked, closes the static exitDialog of the discharge summary details screen; the
 * constructor argument is not kept, so that dialog must already exist.
 */
package com.zenrira;

import android.view.View;

class DismissDialogClickListener4 implements View.OnClickListener
{
	DismissDialogClickListener4(Doctors_NameSearch_IP_DischargeSummaryDetailsActivity doctors_NameSearch_IP_DischargeSummaryDetailsActivity)
	{
	}

	@Override public void onClick(View view)
	{
		Doctors_NameSearch_IP_DischargeSummaryDetailsActivity.exitDialog.dismiss();
	}
}
