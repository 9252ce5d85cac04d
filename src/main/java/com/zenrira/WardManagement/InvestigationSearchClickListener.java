/*
 * Reruns the lab-results search when the button is pressed. It empties the shared result list,
 * refreshes the list view, and starts a LabResultsLoadTask whose URL carries the URL-encoded
 * encounter id and search text.
 */
package com.zenrira.WardManagement;

import android.util.Log;
import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class InvestigationSearchClickListener implements View.OnClickListener{

	final Ward_InvestigationResultsActivity activity;

	InvestigationSearchClickListener(Ward_InvestigationResultsActivity activity) {
		this.activity = activity;
	}


	/*Reload the lab results for the test name in the search edittext box*/
	@Override
	public void onClick(View v) {
		// The load task appends to itemList, so clearing it first keeps old rows from staying in
		// front of the new results.
		activity.itemList.clear();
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
