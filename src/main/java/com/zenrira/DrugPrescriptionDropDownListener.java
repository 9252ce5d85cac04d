/*
 * Clicking forces the activity's drug auto-complete field to show its suggestion drop-down, with
 * debug log lines written before and after.
 */
package com.zenrira;

import android.util.Log;
import android.view.View;

class DrugPrescriptionDropDownListener implements View.OnClickListener {
    private final Doctors_Uhid_IP_DrugPrescriptionActivity activity;

    DrugPrescriptionDropDownListener(Doctors_Uhid_IP_DrugPrescriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        Log.d("test", "2");

        activity.drugAutoComplete.showDropDown();
        Log.d("test", "3");
    }

}
