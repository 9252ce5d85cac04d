/*
 * Opens a new DatePickerFragment5 dialog on the vitals screen's fragment manager each time the
 * bound view is clicked.
 */
package com.zenrira;

import android.app.DialogFragment;
import android.view.View;

class DatePickerClickListener7 implements View.OnClickListener {
	final Doctors_NameSearch_IP_VitalsActivity activity;

	DatePickerClickListener7(Doctors_NameSearch_IP_VitalsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		DialogFragment newFragment = new DatePickerFragment5();
		// The fragment is shown under the tag "Date Picker".
		newFragment.show(activity.getFragmentManager(), "Date Picker");
	}
}
