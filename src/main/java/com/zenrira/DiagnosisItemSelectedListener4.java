/*
 * On every spinner selection on the diagnosis screen, builds a "user selected : " message with
 * ViewUtils. It passes the activity's spinnerType and spinnerHint to appendAndLog. The clicked
 * position and id are not read, and clearing the selection does nothing.
 */
package com.zenrira;

import android.view.View;
import android.widget.AdapterView;

import common.util.text.builder.ViewUtils;

class DiagnosisItemSelectedListener4 implements AdapterView.OnItemSelectedListener {
   final Doctors_Uhid_IP_DiagnosisActivity activity;

   DiagnosisItemSelectedListener4(Doctors_Uhid_IP_DiagnosisActivity activity) {
      this.activity = activity;
   }

   public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
      StringBuilder builder = ViewUtils.newBuilder("user selected : ");
      ViewUtils.appendAndLog(this.activity.spinnerType, builder, this.activity.spinnerHint);
   }

   public void onNothingSelected(AdapterView<?> parent) {
   }
}
