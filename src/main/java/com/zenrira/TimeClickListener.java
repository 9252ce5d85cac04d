/*
 * On click, stores the device time shifted back by 330 minutes in the vitals screen's
 * selectedTime, then shows a TimePickerFragment3.
 */
package com.zenrira;

import android.util.Log;
import android.view.View;

import java.util.Calendar;

class TimeClickListener implements android.view.View.OnClickListener {
   final Doctors_Uhid_IP_VitalsActivity activity;

   TimeClickListener(Doctors_Uhid_IP_VitalsActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      Calendar calendar = Calendar.getInstance();
      // Subtracts 5 h 30 min. For example, 14:05:09 becomes "8:35:9", because fields are not
      // zero-padded. Times before 05:30 wrap to the previous day, and the date is dropped.
      calendar.add(12, -330);
      activity.selectedTime = String.valueOf(calendar.get(11)) + ":" + String.valueOf(calendar.get(12)) + ":" + String.valueOf(calendar.get(13));
      Log.d("Time before 330 minutes", String.valueOf(calendar.get(11)) + ":" + String.valueOf(calendar.get(12)) + ":" + String.valueOf(calendar.get(13)));
      (new TimePickerFragment3()).show(activity.getFragmentManager(), "Time Picker");
   }
}
