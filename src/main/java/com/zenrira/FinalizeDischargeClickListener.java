package com.zenrira;

import android.util.Log;
import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/*
##############################################################
Task: Finalize the discharge summary of the patient
parameters: summary id and user id
##############################################################
 */

class FinalizeDischargeClickListener implements View.OnClickListener {
	final Doctors_Uhid_IP_DischargeSummaryDetailsActivity activity;


	FinalizeDischargeClickListener(Doctors_Uhid_IP_DischargeSummaryDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {

		// The dialog is closed before the request is built, so it is gone even if encoding fails.
		Doctors_Uhid_IP_DischargeSummaryDetailsActivity.notesDialog.dismiss();

		// send the finalise request
		try {
			// summaryId is sent as pSumId and userId as pUsrId, both URL-encoded as UTF-8, and
			// pRtnVal is always 1. Every Java platform supports UTF-8, so the catch below is not
			// reached in practice.
			Log.d("url", ""+activity.baseUrl+"FinalyseDisSummary?"+"pSumId="+ URLEncoder.encode(activity.summaryId,"UTF-8")+"&pUsrId="+URLEncoder.encode(activity.userId,"UTF-8")+"&pRtnVal="+1);

			(new DischargeFinalizeTask(activity,null)).execute(""+activity.baseUrl+"FinalyseDisSummary?"+"pSumId="+ URLEncoder.encode(activity.summaryId,"UTF-8")+"&pUsrId="+URLEncoder.encode(activity.userId,"UTF-8")+"&pRtnVal="+1);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

	}
}
