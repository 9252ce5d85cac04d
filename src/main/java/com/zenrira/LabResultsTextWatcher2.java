/*
 * Search-as-you-type for lab results: on each text change it empties the owning activity's items,
 * refreshes labResultsAdapter, then starts an InvestigationResultsFetchTask for LabResultsMethod
 * with the URL-encoded encounter id and search text.
 */
package com.zenrira;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class LabResultsTextWatcher2 implements TextWatcher {
    final Doctors_NameSearch_OP_InvestigationResultsActivity activity;


    LabResultsTextWatcher2(Doctors_NameSearch_OP_InvestigationResultsActivity owner) {
        this.activity = owner;
    }


    @Override
    public void afterTextChanged(Editable s) {

    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.activity.items.clear();
        this.activity.labResultsAdapter.notifyDataSetChanged();
        try {
            // Each keystroke starts a new request; the query is read from searchET rather than
            // from s, so typing "cbc" sends testName=cbc.
            new InvestigationResultsFetchTask(this.activity).execute(new String[]{this.activity.baseUrl + "LabResultsMethod?Encid=" + URLEncoder.encode(this.activity.encId, "UTF-8") + "&testName=" + URLEncoder.encode(this.activity.searchET.getText().toString(), "UTF-8")});
        } catch (UnsupportedEncodingException e) {
            Log.d("Test", "2");
            e.printStackTrace();
        }
    }
}
