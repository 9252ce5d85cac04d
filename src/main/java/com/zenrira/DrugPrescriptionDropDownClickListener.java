/*
 * When clicked, opens the suggestion list of the activity's ItemName field without waiting for
 * typed text, with debug logs on either side of the call.
 */
package com.zenrira;

import android.util.Log;
import android.view.View;

class DrugPrescriptionDropDownClickListener implements View.OnClickListener
{
	final Others_Uhid_DrugPrescriptionActivity activity;

	DrugPrescriptionDropDownClickListener(Others_Uhid_DrugPrescriptionActivity activity)
	{
		this.activity = activity;
	}

	@Override public void onClick(View arg0)
	{
		Log.d("test", "2");
		activity.ItemName.showDropDown();
		Log.d("test", "3");
	}
}
