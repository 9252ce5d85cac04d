/*
 * Button handler that shows an AdmissionDatePickerFragment through the owning admission-request
 * activity's fragment manager under the tag "Date Picker".
 */
package com.zenrira;

import android.view.View;

class DatePickerClickListener2 implements View.OnClickListener {
    final Doctors_Uhid_IP_AdmissionRequestActivity activity;


    DatePickerClickListener2(Doctors_Uhid_IP_AdmissionRequestActivity owner) {
        this.activity = owner;
    }


    @Override
    public void onClick(View arg0) {
        new AdmissionDatePickerFragment().show(this.activity.getFragmentManager(), "Date Picker");
    }
}
