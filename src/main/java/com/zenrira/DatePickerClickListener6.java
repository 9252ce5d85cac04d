/*
 * Opens a new AdmissionDatePickerFragment3 on each click, shown through the activity's fragment
 * manager under the tag "Date Picker".
 */
package com.zenrira;

import android.view.View;
import android.view.View.OnClickListener;

class DatePickerClickListener6 implements OnClickListener
{
	final Others_AdmissionRequestActivity activity;
	DatePickerClickListener6(Others_AdmissionRequestActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View v) 
	{
		final AdmissionDatePickerFragment3 newFragment = new AdmissionDatePickerFragment3();
		newFragment.show(activity.getFragmentManager(), "Date Picker");
		
	}
	


}
