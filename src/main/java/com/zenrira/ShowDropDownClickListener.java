/*
 * Opens the activity's autoDoctor suggestion drop-down whenever the attached view is clicked,
 * after logging a test marker.
 */
package com.zenrira;

import android.util.Log;
import android.view.View;

class ShowDropDownClickListener implements View.OnClickListener {
   final Doctors_SearchPatients activity;

   ShowDropDownClickListener(Doctors_SearchPatients activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      Log.d("test", "2");
      this.activity.autoDoctor.showDropDown();
   }
}
