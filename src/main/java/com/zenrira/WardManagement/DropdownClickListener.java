/*
 * Click handler that opens the suggestion dropdown of the doctor input field, reaching the
 * activity through the speciality item listener it is given.
 */
package com.zenrira.WardManagement;

import android.view.View;
import android.widget.AutoCompleteTextView;

class DropdownClickListener implements View.OnClickListener {
    final SpecialityItemClickListener listener;

    DropdownClickListener(SpecialityItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        AutoCompleteTextView autoCom = listener.activity.doctorInput;
        autoCom.showDropDown();
    }
}
