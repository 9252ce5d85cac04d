/*
 * Item click handler that shows a long "No Patients" toast, using the application context reached
 * through the DischargeStatusTask that created it.
 */
package com.zenrira.Mis;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class EmptyListClickListener implements AdapterView.OnItemClickListener {
    final DischargeStatusTask statusTask;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Toast.makeText(statusTask.activity.getApplicationContext(), "No Patients", Toast.LENGTH_LONG).show();

    }

    EmptyListClickListener(DischargeStatusTask task) {
        super();
        statusTask = task;

    }
}
