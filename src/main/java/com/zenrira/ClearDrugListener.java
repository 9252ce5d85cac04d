/*
 * Click handler that clears the drug search input on the prescription name-search screen.
 */
package com.zenrira;

import android.view.View;

class ClearDrugListener implements View.OnClickListener {
    final Doctors_NameSearch_IP_DrugPrescriptionActivity activity;

    ClearDrugListener(Doctors_NameSearch_IP_DrugPrescriptionActivity doctorsNameSearchIPDrugPrescriptionActivity) {
        activity=doctorsNameSearchIPDrugPrescriptionActivity;
    }

    @Override
    public void onClick(View v) {
        // The generic label goes back to its placeholder text "Generic".
        activity.genericView.setText("Generic");
        activity.drugAutoComplete.setText("");
        // Keeps the emptied field focusable so a new drug name can be typed.
        activity.drugAutoComplete.setFocusable(true);
    }
}
