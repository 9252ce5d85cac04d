/*
 * On click, opens the drug search field's suggestion drop-down, with a debug log line before and
 * after.
 */
package com.zenrira;

import android.util.Log;
import android.view.View;

class DropDownClickListener5 implements View.OnClickListener {
    final Others_DrugPrescriptionActivity activity;

    DropDownClickListener5(Others_DrugPrescriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.d("test", "2");

        activity.drugSearchView.showDropDown();
        Log.d("test", "3");
    }
}
