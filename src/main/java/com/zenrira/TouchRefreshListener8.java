/*
 * On any touch, sets the activity's pendingSave flag and redraws its bookingTypeAdapter. Returning
 * false leaves the event unconsumed, so the view still handles the touch as usual.
 */
package com.zenrira;

import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;

class TouchRefreshListener8 implements View.OnTouchListener
{

final 	IP_AdmissionRequestActivity activity;

	TouchRefreshListener8(IP_AdmissionRequestActivity activity){
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		activity.pendingSave = true;
		((BaseAdapter) activity.bookingTypeAdapter).notifyDataSetChanged();
		return false;
	}

}
