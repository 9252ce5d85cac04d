package com.zenrira;

import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;

/**
 * Touch listener for the vitals spinner that sets spinnerTouched and refreshes the adapter.
 */
class VitalsTouchListener2 implements View.OnTouchListener {
		final OPMgmt_VitalsActivity activity;
		
		VitalsTouchListener2(OPMgmt_VitalsActivity activity) {
			super();
			this.activity = activity;
		}

		// Marks the spinner as touched so the adapter shows the real entries
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			this.activity.spinnerTouched = true;
			((BaseAdapter) this.activity.painScoreAdapter).notifyDataSetChanged();
			// Returning false lets the spinner handle the touch and open as usual.
			return false;
		}
	}
