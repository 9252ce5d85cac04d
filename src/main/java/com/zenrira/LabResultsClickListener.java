/*
 * Click handler that empties the lab results list, redraws it, then starts a task fetching results
 * for the current encounter filtered by the typed test name.
 */
package com.zenrira;

import android.util.Log;
import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class LabResultsClickListener implements View.OnClickListener 
{  
	final Doctors_Uhid_IP_InvestigationResultsActivity activity;
	LabResultsClickListener(Doctors_Uhid_IP_InvestigationResultsActivity activity)
	{
		this.activity=activity;
	}
	@Override
	public void onClick(View v) 
	{
		// Clearing and notifying first keeps old rows off the screen while the new request runs.
		activity.items.clear();
		activity.resultsLoader.notifyDataSetChanged();
		try {
			LabResultsTask resultsTask = new LabResultsTask(activity);
			// Both values are URL-encoded so spaces or ampersands in the test name stay inside one
			// parameter; an empty field sends "testName=" with no value.
			resultsTask.execute(activity.baseUrl+"LabResultsMethod?Encid="+
					URLEncoder.encode(activity.encId, "UTF-8") + 
					"&testName="+
					URLEncoder.encode(activity.testNameEdit.getText().toString(), "UTF-8"));  
			} 
			catch (UnsupportedEncodingException e) 
			{
				Log.d("Test", "2");
				e.printStackTrace();
			} 
	}
}
