/*
 * Runs a lab results search for the activity's encounter when clicked, using the test name typed
 * into testNameEdit. InvestigationResultsLoadTask fetches the LabResultsMethod URL.
 */
package com.zenrira;

import android.util.Log;
import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class InvestigationSearchClickListener2 implements View.OnClickListener {
    final Doctors_Uhid_OP_InvestigationResultsActivity activity;

    InvestigationSearchClickListener2(Doctors_Uhid_OP_InvestigationResultsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Old results are cleared and the adapter is told first, so the list stays empty while the
        // new search runs.
        activity.items.clear();
        activity.adapter.notifyDataSetChanged();
        try {
            new InvestigationResultsLoadTask(activity).execute(activity.baseUrl + "LabResultsMethod?Encid="
                    + URLEncoder.encode(activity.encId, "UTF-8")
                    + "&testName="
                    + URLEncoder.encode(activity.testNameEdit.getText().toString(), "UTF-8"));
        } catch (UnsupportedEncodingException e1) {

            Log.d("Test", "2");
            e1.printStackTrace();
        }
    }
}
