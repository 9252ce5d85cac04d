/*
 * Shows a "No Patients" toast for any tapped row, reaching the context through the fetch task's
 * activity; position and id are ignored.
 */
package com.zenrira;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class NoPatientsClickListener implements AdapterView.OnItemClickListener {

    final OpPatientsFetchTask task;

    NoPatientsClickListener(final OpPatientsFetchTask task) {
        this.task = task;
    }

    public void onItemClick(final AdapterView parent, final View v, final int position,
                            final long id) {
        Toast.makeText(this.task.activity.getApplicationContext(), "No Patients", Toast.LENGTH_LONG)
                .show();
    }

}
