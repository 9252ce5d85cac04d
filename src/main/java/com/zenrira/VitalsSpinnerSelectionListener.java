/*
 * Handles selections on a spinner of the vitals activity, acting only once the activity's
 * mUserInteracted flag is set. It then passes the activity's spinnerpainscore, a "user selected :
 * " builder and spinnerHint to ViewUtils.appendAndLog.
 */
package com.zenrira;

import android.view.View;
import android.widget.AdapterView;

import common.util.text.builder.ViewUtils;

class VitalsSpinnerSelectionListener implements AdapterView.OnItemSelectedListener
{
    final Doctors_Uhid_IP_VitalsActivity activity;

    VitalsSpinnerSelectionListener(Doctors_Uhid_IP_VitalsActivity activity) {
        this.activity = activity;
    }
    
    public void onItemSelected(final AdapterView parent, final View view, final int position, final long id) {
        // Android also calls onItemSelected when a spinner's first selection is set, so this flag
        // keeps such calls out.
        if (this.activity.mUserInteracted) {
            String sHint = this.activity.spinnerHint;
            StringBuilder builder = ViewUtils.newBuilder("user selected : ");
            ViewUtils.appendAndLog(this.activity.spinnerpainscore, builder, sHint);
        }
    }
    
    public void onNothingSelected(final AdapterView parent) {
    }
}
