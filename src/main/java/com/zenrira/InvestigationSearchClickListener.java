package com.zenrira;

import android.util.Log;
import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class InvestigationSearchClickListener implements View.OnClickListener {
    final Doctors_NameSearch_OP_InvestigationResultsActivity activity;

    InvestigationSearchClickListener(Doctors_NameSearch_OP_InvestigationResultsActivity activity) {


        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        // Cleared first so the new results replace the earlier ones instead of adding to them. The
        // list is told, if results are shown.
        activity.items.clear();
        if (activity.labResultsAdapter != null)
            activity.labResultsAdapter.notifyDataSetChanged();
        try {

            InvestigationResultsFetchTask investigationResultsFetch = new InvestigationResultsFetchTask(activity);
            // Both encId and the typed test name are URL-encoded, so spaces or & in the name
            // cannot break the query.
            investigationResultsFetch.execute(new String[]{activity.baseUrl + "LabResultsMethod?Encid="+URLEncoder.encode(activity.encId,"UTF-8")+"&testName="+URLEncoder.encode(activity.searchET.getText().toString(),"UTF-8")});

        } catch (UnsupportedEncodingException e) {
            Log.d("Test","2");
            e.printStackTrace();
        }
    }
}
