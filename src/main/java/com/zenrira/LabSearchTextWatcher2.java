/*
 * Re-runs the lab results search on every edit of the test name field. Each change empties the
 * shared result list, refreshes the adapter, and starts a new LabResultsTask2 for the encounter
 * and the typed text.
 */
package com.zenrira;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class LabSearchTextWatcher2
    implements android.text.TextWatcher
{

    public void afterTextChanged(Editable textAfterChange)
    {
    }

    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3)
    {
    }

    public void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        String labCenter;
        activity.resultList.clear();
        activity.labAdapter.notifyDataSetChanged();
        try
        {
        	labCenter = activity.testNameInput.getText().toString();
            LabResultsTask2 labResultsTask2 = new LabResultsTask2(activity);
            String startDate[] = new String[1];
            // Both values are URL-encoded: typed text "CBC test" is sent as testName=CBC+test, and
            // an empty field as testName= with nothing after it.
            startDate[0] = (new StringBuilder(String.valueOf(activity.baseUrl))).append("LabResultsMethod?Encid=").append(URLEncoder.encode(activity.encId, "UTF-8")).append("&testName=").append(URLEncoder.encode(labCenter, "UTF-8")).toString();
            labResultsTask2.execute(startDate);
            return;
        }
        catch (UnsupportedEncodingException unsupportedencodingexception)
        {
            // If encoding fails, the list stays cleared and no request starts.
            Log.d("Test", "2");
            unsupportedencodingexception.printStackTrace();
        }
    }

    LabSearchTextWatcher2(Doctors_NameSearch_IP_InvestigationResultsActivity doctors_namesearch_ip_investigationresultsactivity)
    {
        activity = doctors_namesearch_ip_investigationresultsactivity;
    }

    final Doctors_NameSearch_IP_InvestigationResultsActivity activity;
}
