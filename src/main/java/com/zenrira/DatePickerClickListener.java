/*
 * On each click, shows a newly made DatePickerFragment2 dialog through the host's platform
 * FragmentManager under the tag "Date Picker".
 */
package com.zenrira;

import android.app.DialogFragment;
import android.view.View;

class DatePickerClickListener implements View.OnClickListener {
	
	final Doctors_Uhid_IP_VitalsActivity activity;
	
	DatePickerClickListener (Doctors_Uhid_IP_VitalsActivity activity) {
		this.activity = activity;
	}
	
	 @Override
	    public void onClick(View v) {
		  
	        DialogFragment newFragment = new DatePickerFragment2();
	        newFragment.show(activity.getFragmentManager(), "Date Picker");
	    }

}
