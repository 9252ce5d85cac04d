/*
 * Finalises a discharge summary on the server when clicked. It closes the activity's dialog, then
 * sends summaryId and userId to the FinalyseDisSummary endpoint through IntResponseTask, logging
 * the same URL first. Both values are URL-encoded, so a summaryId of "12 A" is sent as
 * pSumId=12+A.
 */
package com.zenrira;

import android.util.Log;
import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class DischargeFinaliseClickListener implements View.OnClickListener {
    final IP_DischargeSummaryDetailsActivity activity;

    DischargeFinaliseClickListener(IP_DischargeSummaryDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the request is built, whatever the outcome of the
        // request.
        activity.dialog.dismiss();

        try {
            Log.d("url",activity.serverUrl
                    + "FinalyseDisSummary?pSumId="
                    + URLEncoder
                    .encode(activity.summaryId,
                            "UTF-8")
                    + "&pUsrId="
                    + URLEncoder.encode(
                    activity.userId, "UTF-8")
                    + "&pRtnVal=1");
            // The logged URL and the sent URL are built the same way, so a parameter change must
            // go in both. summaryId is sent as pSumId.
            new IntResponseTask(activity,null).execute(activity.serverUrl
                    + "FinalyseDisSummary?pSumId="
                    + URLEncoder
                    .encode(activity.summaryId,
                            "UTF-8")
                    + "&pUsrId="
                    + URLEncoder.encode(
                    activity.userId, "UTF-8")
                    + "&pRtnVal=1");
        } catch (UnsupportedEncodingException e2) {
            // Every Java platform must support UTF-8, so this branch is not expected to run. If it
            // does, nothing is sent.
            e2.printStackTrace();
        }

    }
}
