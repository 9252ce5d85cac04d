/*
 * On any touch, sets suppressedFlag and asks unitAdapter to redraw its views; returning false lets
 * the touched view go on handling the event as usual.
 */
package com.zenrira;

import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;

class OthersDrugPrescriptionTouchListener implements View.OnTouchListener {
	final Others_DrugPrescriptionActivity activity;

	OthersDrugPrescriptionTouchListener(Others_DrugPrescriptionActivity others_DrugPrescriptionActivity) {
		this.activity = others_DrugPrescriptionActivity;
	}

	public boolean onTouch(View v, MotionEvent event) {
		activity.suppressedFlag = true;
		((BaseAdapter)activity.unitAdapter).notifyDataSetChanged();
		return false;}

}
