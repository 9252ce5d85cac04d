package com.zenrira;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class InvestigationSearchTextWatcher implements TextWatcher {
    final OPMmt_InvestigationResultsActivity activity;

    InvestigationSearchTextWatcher(OPMmt_InvestigationResultsActivity activity) {
        this.activity = activity;
    }

    public void afterTextChanged(Editable s) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every text change clears results and starts a fresh lab search with the current text. No
        // delay or duplicate check is applied. The list is told, if results are shown.
        activity.results.clear();
        if (activity.resultsAdapter != null)
            activity.resultsAdapter.notifyDataSetChanged();

        try {
            // The encounter id and the typed test name are URL-encoded before they are appended.
            new OpmInvestigationResultsLoadTask(activity)
                    .execute(activity.baseUrl + "LabResultsMethod?Encid="
                            + URLEncoder.encode(activity.encId, "UTF-8")
                            + "&testName="
                            + URLEncoder.encode(activity.testNameInput.getText().toString(), "UTF-8"));
        } catch (UnsupportedEncodingException e1) {

            Log.d("Test", "2");
            e1.printStackTrace();
        }

    }
}
