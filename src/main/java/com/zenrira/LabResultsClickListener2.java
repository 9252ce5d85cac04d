package com.zenrira;

import android.util.Log;
import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class LabResultsClickListener2 implements View.OnClickListener {
    final OPMmt_InvestigationResultsActivity activity;

    LabResultsClickListener2(OPMmt_InvestigationResultsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // Empties results before the new query so the list starts empty for it, and tells the
        // list, if results are shown.
        activity.results.clear();
        if (activity.resultsAdapter != null)
            activity.resultsAdapter.notifyDataSetChanged();
        try {
            new OpmInvestigationResultsLoadTask(activity).execute(new String[]{activity.baseUrl + "LabResultsMethod?Encid=" + URLEncoder.encode(activity.encId, "UTF-8") + "&testName=" + URLEncoder.encode(activity.testNameInput.getText().toString(), "UTF-8")});
        } catch (UnsupportedEncodingException e) {
            Log.d("Test", "2");
            e.printStackTrace();
        }
    }
}
