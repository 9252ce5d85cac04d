/*
 * On every text change in the test name field, empties the activity's entries and starts an
 * InvestigationResultsTask for a LabResultsMethod URL built from baseUrl, encId and the typed
 * text.
 */
package com.zenrira;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class LabResultsTextWatcher implements TextWatcher {
    final IP_InvestigationResultsActivity activity;

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.activity.entries.clear();
        // The list is told, if results are shown.
        if (this.activity.resultsAdapter != null)
            this.activity.resultsAdapter.notifyDataSetChanged();
        try {
            // Both values are URL-encoded as UTF-8: a typed "blood sugar" becomes
            // testName=blood+sugar, and a typed "&" becomes %26, so it cannot split the query.
            new InvestigationResultsTask(this.activity).execute(new String[]{this.activity.baseUrl + "LabResultsMethod?Encid="
                    + URLEncoder.encode(this.activity.encId, "UTF-8")
                    + "&testName=" + URLEncoder.encode(this.activity.testNameInput.getText().toString(), "UTF-8")});
        } catch (UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8, so this branch is not expected to run.
            Log.d("Test", "2");
            e.printStackTrace();
        }
    }

    LabResultsTextWatcher(IP_InvestigationResultsActivity iP_InvestigationResultsActivity) {
        this.activity = iP_InvestigationResultsActivity;
    }
}
