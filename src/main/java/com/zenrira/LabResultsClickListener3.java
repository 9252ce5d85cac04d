/*
 * Starts a lab results search for the current encounter when the button is pressed, after clearing
 * the previous results.
 */
package com.zenrira;

import android.util.Log;
import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class LabResultsClickListener3 implements View.OnClickListener {
    final Doctors_NameSearch_IP_InvestigationResultsActivity activity;

    LabResultsClickListener3(Doctors_NameSearch_IP_InvestigationResultsActivity doctors_NameSearch_IP_InvestigationResultsActivity) {
        activity = doctors_NameSearch_IP_InvestigationResultsActivity;
    }

    public void onClick(View view) {
        // Empties resultList before the new query so the list starts empty for it, and tells the
        // list, if results are shown.
        activity.resultList.clear();
        if (activity.labAdapter != null)
            activity.labAdapter.notifyDataSetChanged();
        try {
            // Both query values are URL-encoded as UTF-8, so a test name such as "CBC & ESR" is
            // sent as "CBC+%26+ESR" and cannot split into extra parameters.
            new LabResultsTask2(activity).execute(new String[]{activity.baseUrl + "LabResultsMethod?Encid=" + URLEncoder.encode(activity.encId, "UTF-8") + "&testName=" + URLEncoder.encode(activity.testNameInput.getText().toString(), "UTF-8")});
        } catch (UnsupportedEncodingException e) {
            Log.d("Test", "2");
            e.printStackTrace();
        }
    }
}
