/*
 * Resets the prescription drug entry on click: the generic label shows "Generic" again, the drug
 * search text is emptied and the field is made focusable.
 */
package com.zenrira;

import android.view.View;

class ClearDrugClickListener implements android.view.View.OnClickListener {
   final Doctors_Uhid_IP_DrugPrescriptionActivity activity;

   ClearDrugClickListener(Doctors_Uhid_IP_DrugPrescriptionActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      this.activity.genericView.setText("Generic");
      activity.drugAutoComplete.setText("");
      activity.drugAutoComplete.setFocusable(true);
   }
}
