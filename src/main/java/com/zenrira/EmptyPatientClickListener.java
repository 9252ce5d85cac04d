/*
 * Shows a long "No Patients" toast for a click on any row, using the application context of the
 * activity held by the owning ReferralListLoadTask.
 */
package com.zenrira;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class EmptyPatientClickListener implements AdapterView.OnItemClickListener {
    final ReferralListLoadTask owner;

    EmptyPatientClickListener(ReferralListLoadTask outer) {
        this.owner = outer;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Toast.makeText(owner.activity.getApplicationContext(), "No Patients", Toast.LENGTH_LONG).show();
    }
}
