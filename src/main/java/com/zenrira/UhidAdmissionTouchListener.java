/*
 * On any touch, sets isChecked on the UHID admission screen and redraws bookingTypeAdapter's
 * views. Returning false lets the touched view still handle the event.
 */
package com.zenrira;

import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;

class UhidAdmissionTouchListener implements View.OnTouchListener{

final Others_Uhid_AdmissionRequestActivity activity;

UhidAdmissionTouchListener(Others_Uhid_AdmissionRequestActivity act) {
this.activity = act;
}

@Override
public boolean onTouch(View v, MotionEvent event) {

activity.isChecked = true;
((BaseAdapter) activity.bookingTypeAdapter).notifyDataSetChanged();

return false;
}

}
