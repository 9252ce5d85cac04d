/*
 * Click handler that clears the shown investigation results and starts an InvestigationResultsTask
 * for the typed test name.
 */
package com.zenrira;

import android.util.Log;
import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class TestSearchClickListener implements View.OnClickListener
{
    final IP_InvestigationResultsActivity activity;

    TestSearchClickListener(IP_InvestigationResultsActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public void onClick(View v)
    {

        // Clearing and notifying first empties the list at once, before the new results arrive.
        activity.entries.clear();
        activity.resultsAdapter.notifyDataSetChanged();

        try
        {
            // Both values are URL-encoded, so a test name such as "blood sugar" is sent as
            // blood+sugar; UTF-8 is always supported, so the catch is not expected to run.
            new InvestigationResultsTask(activity).execute(new String[]{activity.baseUrl + "LabResultsMethod?Encid=" + URLEncoder.encode(activity.encId, "UTF-8") + "&testName=" + URLEncoder.encode(activity.testNameInput.getText().toString(), "UTF-8")});
        }
        catch (UnsupportedEncodingException e)
        {
            Log.d("Test" , "2");
            e.printStackTrace();
        }

    }
}
