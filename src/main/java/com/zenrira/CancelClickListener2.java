/*
 * Closes the UHID patient listing screen's static features dialog on click; the constructor
 * argument is not kept.
 */
package com.zenrira;

import android.view.View;

class CancelClickListener2 implements android.view.View.OnClickListener {
   CancelClickListener2(Doctors_SearchbyUhidPatientListingActivity activity) {
   }

   public void onClick(View view) {
      Doctors_SearchbyUhidPatientListingActivity.featuresDialog.cancel();
   }
}
