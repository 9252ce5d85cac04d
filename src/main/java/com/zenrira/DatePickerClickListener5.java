/*
 * Opens a DatePickerFragment4 dialog, tagged "Date Picker", on the held activity's fragment
 * manager each time the attached view is clicked.
 */
package com.zenrira;

import android.app.DialogFragment;
import android.view.View;

class DatePickerClickListener5 implements View.OnClickListener {
   final Doctors_NameSearch_IP_AdmissionRequestActivity activity;

   DatePickerClickListener5(Doctors_NameSearch_IP_AdmissionRequestActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      DialogFragment dialogfragment = new DatePickerFragment4();
      dialogfragment.show(this.activity.getFragmentManager(), "Date Picker");
   }
}
