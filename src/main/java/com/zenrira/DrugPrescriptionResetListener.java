/*
 * Resets the drug search: the generic-name label goes back to "Generic", the search text is
 * cleared and the search field is made focusable again.
 */
package com.zenrira;

import android.view.View;

class DrugPrescriptionResetListener implements View.OnClickListener {
    final Others_DrugPrescriptionActivity activity;

    @Override
    public void onClick(View v) {
        activity.genericNameView.setText("Generic");
        activity.drugSearchView.setText("");
        activity.drugSearchView.setFocusable(true);
    }

    DrugPrescriptionResetListener(Others_DrugPrescriptionActivity activity) {
        this.activity = activity;
    }
}
