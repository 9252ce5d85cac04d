/*
 * On any touch, sets saveEnabled on the admission request screen and redraws the views of
 * firstBedAdapter.
 */
package com.zenrira;

import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;

class AdmissionTouchListener3 implements View.OnTouchListener{

final Others_AdmissionRequestActivity activity;

AdmissionTouchListener3(Others_AdmissionRequestActivity act) {
this.activity = act;
}

@Override
public boolean onTouch(View v, MotionEvent event) {

activity.saveEnabled = true;
((BaseAdapter) activity.firstBedAdapter).notifyDataSetChanged();

// Returning false leaves the event unconsumed, so the touched view still handles it.
return false;
}

}
