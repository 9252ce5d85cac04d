/*
 * Logs a pain score selection only once the activity reports user interaction. It logs
 * activity.selectedValue rather than the selected position, and clearing the selection does
 * nothing.
 */
package com.zenrira;

import android.view.View;
import android.widget.AdapterView;

import common.util.text.builder.ViewUtils;

class VitalsSpinnerListener implements AdapterView.OnItemSelectedListener {
    final OPMgmt_VitalsActivity activity;


    public void onItemSelected(AdapterView<?> parentView, View v, int position, long id)
    {
        if(activity.userInteracted)
        {
            String labelContent = activity.selectedValue;
            ViewUtils.appendAndLog(activity.SpinnerPainscore, ViewUtils.newBuilder("user selected : "), labelContent);
        }
    }

    VitalsSpinnerListener(OPMgmt_VitalsActivity a)
    {
        activity = a;
    }

    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
