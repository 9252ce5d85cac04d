/*
 * When clicked, shows the suggestion list of the activity's specialityView autocomplete field
 * without needing any typed text.
 */
package com.zenrira;

import android.util.Log;
import android.view.View;

class ReferralDropDownClickListener implements View.OnClickListener
{
	final Others_ReferralRequestActivity activity;

	ReferralDropDownClickListener(Others_ReferralRequestActivity activity)
	{
		this.activity = activity;
	}

	@Override public void onClick(View arg0)
	{
		Log.d("test", "2");
		activity.specialityView.showDropDown();
	}
}
