/*
 * Logs the activity's spinnerHint through ViewUtils whenever an item is chosen, and does nothing
 * when the selection is cleared.
 */
package com.zenrira;

import android.view.View;
import android.widget.AdapterView;

import common.util.text.builder.ViewUtils;

class DiagnosisSelectionListener4 implements AdapterView.OnItemSelectedListener {
   final Doctors_Uhid_IP_DiagnosisActivity activity;

   DiagnosisSelectionListener4(Doctors_Uhid_IP_DiagnosisActivity activity) {
      this.activity = activity;
   }

   public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
      // The logged text comes from the activity rather than from parent or position, so it is
      // whatever spinnerHint holds at that moment.
      String selection = this.activity.spinnerHint;
      StringBuilder builder = ViewUtils.newBuilder("user selected : ");
      ViewUtils.appendAndLog(this.activity.spinnerLocation, builder, selection);
   }

   public void onNothingSelected(AdapterView<?> parent) {
   }
}
