/*
 * Resets the drug search on the prescription screen to generic-name mode: the mode label reads
 * "Generic" and the item name field is emptied.
 */
package com.zenrira;

import android.view.View;

class GenericDrugResetListener implements View.OnClickListener {

    final Others_Uhid_DrugPrescriptionActivity activity;

    GenericDrugResetListener(Others_Uhid_DrugPrescriptionActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.GenericView.setText("Generic");
        activity.ItemName.setText("");
        // Makes the emptied field able to take focus again.
        activity.ItemName.setFocusable(true);
    }

}
