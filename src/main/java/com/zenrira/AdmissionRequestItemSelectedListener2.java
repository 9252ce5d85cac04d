/*
 * On each item selection, seeds a builder with "user selected : " and passes it, the activity's
 * bookingSourceSpinner and its spinnerHint to ViewUtils.appendAndLog. The spinner is read from the
 * activity, not from parentView. Clearing the selection does nothing.
 */
package com.zenrira;

import android.view.View;
import android.widget.AdapterView;

import common.util.text.builder.ViewUtils;

class AdmissionRequestItemSelectedListener2 implements AdapterView.OnItemSelectedListener {
    final Others_Uhid_AdmissionRequestActivity activity;

    AdmissionRequestItemSelectedListener2(Others_Uhid_AdmissionRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
        String spinnerHint = activity.spinnerHint;
        StringBuilder sb = ViewUtils.newBuilder("user selected : ");
        ViewUtils.appendAndLog(activity.bookingSourceSpinner, sb, spinnerHint);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
