package com.zenrira.WardManagement;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Reloads lab results on every change to the test name box. Only onTextChanged does any work.
 */
class SearchTextWatcher implements TextWatcher {


    final Ward_InvestigationResultsActivity activity;

    SearchTextWatcher(Ward_InvestigationResultsActivity activity) {
        this.activity = activity;
    }


    @Override
    public void afterTextChanged(Editable arg0) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

		/*Search in listview as we type value on search edittext box*/


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Each keystroke starts its own load task, and each task appends its rows to itemList when
        // it finishes. Here the list is cleared, and the adapter told if results are shown.
        activity.itemList.clear();
        if (activity.resultsAdapter != null)
            activity.resultsAdapter.notifyDataSetChanged();

        try {
            new LabResultsLoadTask(activity).execute(new String[]{activity.baseUrl
                    + "LabResultsMethod?Encid="
                    + URLEncoder.encode(activity.encId, "UTF-8") + "&testName="
                    + URLEncoder.encode(activity.testNameEdit.getText().toString(), "UTF-8")});


        } catch (UnsupportedEncodingException e) {
            Log.d("Test", "2");
            e.printStackTrace();
        }

    }

}
