/*
 * Opens the drug autocomplete list of the given prescription activity on a click, so its
 * suggestions appear without typing first; two debug log lines bracket the call.
 */
package com.zenrira;

import android.util.Log;
import android.view.View;

class DropDownClickListener6 implements View.OnClickListener {
    final Doctors_NameSearch_IP_DrugPrescriptionActivity DG_form;

    public void onClick(View view) {
        Log.d("test", "2");
        DG_form.drugAutoComplete.showDropDown();
        Log.d("test", "3");
    }

    DropDownClickListener6(Doctors_NameSearch_IP_DrugPrescriptionActivity doctors_NameSearch_IP_DrugPrescriptionActivity) {
        this.DG_form = doctors_NameSearch_IP_DrugPrescriptionActivity;
    }
}
