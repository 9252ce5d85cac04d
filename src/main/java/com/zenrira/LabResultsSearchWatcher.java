/*
 * Runs a new lab-results query on every text change in the test-name field. It first clears the
 * activity's item list and notifies the adapter so the list empties at once. It then starts a
 * LabResultsTask with the encounter id and the current search text URL-encoded into the
 * LabResultsMethod query.
 */
package com.zenrira;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class LabResultsSearchWatcher implements TextWatcher {
    final Doctors_Uhid_IP_InvestigationResultsActivity activity;

    LabResultsSearchWatcher(final Doctors_Uhid_IP_InvestigationResultsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.items.clear();
        activity.resultsLoader.notifyDataSetChanged();

        try {
            // The text is read from testNameEdit, not from s, and an empty field is still sent as
            // an empty testName.
            new LabResultsTask(activity).execute(activity.baseUrl + "LabResultsMethod?Encid=" + URLEncoder.encode(activity.encId, "UTF-8") + "&testName=" + URLEncoder.encode(activity.testNameEdit.getText().toString(), "UTF-8"));
        } catch (UnsupportedEncodingException e2) {
            Log.d("Test", "2");
            e2.printStackTrace();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
