/*
 * On any touch, sets the activity's inflatedFlag and tells the frequency adapter to redraw its
 * rows.
 */
package com.zenrira;

import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;

class DrugPrescriptionTouchListener5 implements android.view.View.OnTouchListener
{
	final IP_DrugPrescriptionActivity activity;
	DrugPrescriptionTouchListener5(IP_DrugPrescriptionActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		activity.inflatedFlag = true;
		((BaseAdapter) activity.frequencyAdapter).notifyDataSetChanged();
		// Returning false leaves the event unconsumed, so the view still handles the touch itself.
		return false;
	}

}
