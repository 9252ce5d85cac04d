package com.zenrira;

import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;

class TouchRefreshListener6 implements View.OnTouchListener {
   final Doctors_Uhid_IP_DiagnosisActivity activity;

   TouchRefreshListener6(Doctors_Uhid_IP_DiagnosisActivity activity) {
      this.activity = activity;
   }

   @Override
   public boolean onTouch(View view, MotionEvent event) {
      // Sets spinnerTouched before the refresh so the adapter sees it when rebinding.
      this.activity.spinnerTouched = true;
      ((BaseAdapter)this.activity.groupAdapter).notifyDataSetChanged();
      // false leaves the touch unconsumed, so the view's other handlers still get it.
      return false;
   }
}
