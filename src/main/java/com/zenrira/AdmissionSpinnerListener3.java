/*
 * Logs each selection on the admission request spinner; clearing the selection does nothing.
 */
package com.zenrira;

import android.view.View;
import android.widget.AdapterView;

import common.util.text.builder.ViewUtils;

class AdmissionSpinnerListener3
    implements android.widget.AdapterView.OnItemSelectedListener
{

    public void onItemSelected(AdapterView parent, View view, int pos, long id)
    {
        // The logged value comes from the activity's selectedItem field, not from pos or the
        // adapter, so it is whatever that field holds when this callback runs.
        String s = activity.selectedItem;
        StringBuilder builder = ViewUtils.newBuilder("user selected : ");
        ViewUtils.appendAndLog(activity.bookingSourceSpinner, builder, s);
    }

    public void onNothingSelected(AdapterView adapterview)
    {
    }

    AdmissionSpinnerListener3(Others_AdmissionRequestActivity others_admissionrequestactivity)
    {
        activity = others_admissionrequestactivity;
    }

    final Others_AdmissionRequestActivity activity;
}
