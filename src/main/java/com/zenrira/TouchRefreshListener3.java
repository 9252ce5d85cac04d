/*
 * Touch handler that marks the admission-request spinner as touched and asks its adapter to
 * redraw, returning false so the spinner still handles the touch itself.
 */
package com.zenrira;

import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;

class TouchRefreshListener3 implements View.OnTouchListener
{
	final Doctors_Uhid_IP_AdmissionRequestActivity activity;
	TouchRefreshListener3(Doctors_Uhid_IP_AdmissionRequestActivity activity)
	{
		this.activity=activity;
	}
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		activity.spinnerTouched=true;
		((BaseAdapter) activity.bookingSourceAdapter).notifyDataSetChanged();		
		return false;
	}

}
