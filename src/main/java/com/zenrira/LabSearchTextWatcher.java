/*
 * On every change to the test-name field, empties the results list and refreshes its adapter. It
 * then starts a new InvestigationResultsLoadTask for the encounter and the field's current text.
 * Only onTextChanged does any work.
 */
package com.zenrira;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class LabSearchTextWatcher implements TextWatcher {
    final Doctors_Uhid_OP_InvestigationResultsActivity activity;

    LabSearchTextWatcher(Doctors_Uhid_OP_InvestigationResultsActivity activity) {
        this.activity = activity;
    }

    public void afterTextChanged(Editable s) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Clearing first keeps results of the previous query from mixing with the new ones.
        activity.items.clear();
        activity.adapter.notifyDataSetChanged();
        try {
            // The query is read from testNameEdit, not from s, and both values are UTF-8
            // URL-encoded, so "cbc count" becomes "cbc+count". Each keystroke starts its own task,
            // so several can be running at once.
            new InvestigationResultsLoadTask(activity).execute(activity.baseUrl + "LabResultsMethod?Encid="
                    + URLEncoder.encode(activity.encId, "UTF-8")
                    + "&testName="
                    + URLEncoder.encode(activity.testNameEdit.getText().toString(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            Log.d("Test", "2");
            e.printStackTrace();
        }
    }
}
