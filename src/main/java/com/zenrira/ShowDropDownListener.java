/*
 * A click on the attached view opens the drugSearch drop-down at once, with debug log lines before
 * and after.
 */
package com.zenrira;

import android.util.Log;
import android.view.View;

class ShowDropDownListener implements View.OnClickListener {
   final IP_DrugPrescriptionActivity activity;

   ShowDropDownListener(IP_DrugPrescriptionActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      Log.d("test", "2");
      this.activity.drugSearch.showDropDown();
      Log.d("test", "3");
   }
}
