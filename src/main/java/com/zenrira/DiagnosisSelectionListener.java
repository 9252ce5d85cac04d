package com.zenrira;

import android.view.View;
import android.widget.AdapterView;

import common.util.text.builder.ViewUtils;

class DiagnosisSelectionListener implements android.widget.AdapterView.OnItemSelectedListener {
   final Others_DiagnosisActivity activity;

   DiagnosisSelectionListener(Others_DiagnosisActivity activity) {
      this.activity = activity;
   }

   /**
    * Every selection, including the initial one Android reports after the spinner is populated,
    * passes selectedIndex, a "user selected : " builder and the hint to ViewUtils.appendAndLog.
    */
   public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
      String hint = activity.spinnerHint;
      ViewUtils.appendAndLog(activity.selectedIndex, ViewUtils.newBuilder("user selected : "), hint);
   }

   /**
    * Nothing happens when the selection disappears.
    */
   public void onNothingSelected(AdapterView<?> parent) {
   }
}
