/*
 * On any touch of the view it listens to, marks the activity as flagged and refreshes
 * `conditionAdapter`. Returning false lets the view still handle the touch as usual.
 */
package com.zenrira;

import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;

class TouchAdapterRefresher implements
View.OnTouchListener {
@Override
public boolean onTouch(View v, MotionEvent event) {
activity.flagged = true;
((BaseAdapter) activity.conditionAdapter)
		.notifyDataSetChanged();
return false;
}

TouchAdapterRefresher(
	Others_Uhid_DiagnosisActivity parent) {
this.activity = parent;
}

final Others_Uhid_DiagnosisActivity activity;
}
