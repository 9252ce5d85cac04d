/*
 * Click handler that passes its stored MisDischargecountActivity to the activity's static
 * showDialog method.
 */
package com.zenrira.Mis;

import android.view.View;

class DischargeRefreshListener implements View.OnClickListener {
    final MisDischargecountActivity activity;

    DischargeRefreshListener(MisDischargecountActivity a) {

        this.activity = a;
    }

    @Override
    public void onClick(View view) {
        MisDischargecountActivity.showDialog(activity);
    }
}
