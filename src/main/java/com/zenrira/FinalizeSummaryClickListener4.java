/*
 * Handles the finalize confirmation. It closes the activity class's static exit dialog, then runs
 * FinalizeTask on a FinalyseDisSummary URL built from the server URL, the summary id and the user
 * id, both ids URL-encoded as UTF-8.
 */
package com.zenrira;

import android.util.Log;
import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class FinalizeSummaryClickListener4 implements View.OnClickListener
{
	final Doctors_NameSearch_IP_DischargeSummaryDetailsActivity activity;
	
	FinalizeSummaryClickListener4(Doctors_NameSearch_IP_DischargeSummaryDetailsActivity activity)
	{
		this.activity=activity;
	}
	
	public void onClick(View view) 
	{
		Doctors_NameSearch_IP_DischargeSummaryDetailsActivity.exitDialog.dismiss();
		try
		{
			Log.d("url", activity.serverUrl + "FinalyseDisSummary?pSumId="
					+ URLEncoder.encode(activity.summaryId, "UTF-8") + "&pUsrId="
					+ URLEncoder.encode(activity.userId, "UTF-8") + "&pRtnVal=1");
			// The URL is rebuilt here rather than reused from the log line, so both copies must
			// change together.
			new FinalizeTask(activity, null).execute(activity.serverUrl + "FinalyseDisSummary?pSumId="
					+ URLEncoder.encode(activity.summaryId, "UTF-8") + "&pUsrId="
					+ URLEncoder.encode(activity.userId, "UTF-8") + "&pRtnVal=1");
		} catch (UnsupportedEncodingException e) 
		{
			e.printStackTrace();
		}
	}
}
