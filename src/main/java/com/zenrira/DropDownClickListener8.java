/*
 * Opens the autoDoctor drop-down of the patient search screen each time the attached view is
 * clicked, after writing a debug log.
 */
package com.zenrira;

import android.util.Log;
import android.view.View;

class DropDownClickListener8 implements View.OnClickListener {
    final Doctors_SearchPatients searchPatients;

    DropDownClickListener8(Doctors_SearchPatients doctors_searchPatients) {
        searchPatients = doctors_searchPatients;
    }

    public void onClick(View view) {
        Log.d("test", "2");
        searchPatients.autoDoctor.showDropDown();
    }
}
