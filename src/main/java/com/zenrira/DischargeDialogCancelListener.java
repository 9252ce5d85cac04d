package com.zenrira;

import android.view.View;

/**
 * Cancel button of the finalise dialog: only dismisses the static dialog.
 */
class DischargeDialogCancelListener implements View.OnClickListener
{
	DischargeDialogCancelListener(IP_DischargeSummaryDetailsActivity activity)
	{
	}

	@Override public void onClick(View view)
	{
		IP_DischargeSummaryDetailsActivity.dialog.dismiss();
	}
}
