package com.zenrira;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class NoPatientsItemClickListener implements AdapterView.OnItemClickListener {
    final IpPatientListTask ipPatientListTask;

    NoPatientsItemClickListener(IpPatientListTask ipPatientListTask) {
        this.ipPatientListTask=ipPatientListTask;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any row tap only shows a "No Patients" toast; no screen is opened.
        Toast.makeText(ipPatientListTask.activity.getApplicationContext(),"No Patients",Toast.LENGTH_LONG).show();
    }
}
