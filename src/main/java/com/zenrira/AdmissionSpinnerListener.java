/*
 * Reacts to a new selection by handing the activity's firstBedSpinner, its spinnerHint and a
 * builder seeded with "user selected : " to ViewUtils.appendAndLog. Clearing the selection does
 * nothing.
 */
package com.zenrira;

import android.view.View;
import android.widget.AdapterView;

import common.util.text.builder.ViewUtils;

class AdmissionSpinnerListener implements AdapterView.OnItemSelectedListener {
   final Doctors_NameSearch_IP_AdmissionRequestActivity activity;

   AdmissionSpinnerListener(Doctors_NameSearch_IP_AdmissionRequestActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onItemSelected(AdapterView parent, View view, int position, long id) {
      // The selected position and id are ignored; only the hint and spinner, read at call time,
      // reach the log helper.
      String hint = this.activity.spinnerHint;
      StringBuilder builder = ViewUtils.newBuilder("user selected : ");
      ViewUtils.appendAndLog(this.activity.firstBedSpinner, builder, hint);
   }

   @Override
   public void onNothingSelected(AdapterView parent) {
   }
}
