/*
 * On click, resets the drug search on the prescription screen: the generic label returns to
 * "Generic", and the search box is emptied and made focusable again.
 */
package com.zenrira;

import android.view.View;

class ResetDrugFieldsClickListener implements View.OnClickListener {
   final IP_DrugPrescriptionActivity activity;

   ResetDrugFieldsClickListener(IP_DrugPrescriptionActivity ip_DrugPrescriptionActivity) {
      this.activity = ip_DrugPrescriptionActivity;
   }

   @Override
   public void onClick(View v) {
      this.activity.genericView.setText("Generic");
      this.activity.drugSearch.setText("");
      this.activity.drugSearch.setFocusable(true);
   }
}
