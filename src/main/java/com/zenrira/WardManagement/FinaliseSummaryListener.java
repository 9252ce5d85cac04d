/*
 * Handles OK in the discharge confirmation dialog: closes the dialog, then asks the server through
 * StatusCheckTask to finalise the summary for the current user.
 */
package com.zenrira.WardManagement;

import android.util.Log;
import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class FinaliseSummaryListener implements View.OnClickListener {
    private final Ward_DischargeSummary summary;

    FinaliseSummaryListener(Ward_DischargeSummary summary) {
        this.summary = summary;
    }

    @Override
    public void onClick(View v) {
        Ward_DischargeSummary.dialog.dismiss();
        try {
            // Both ids are URL-encoded as UTF-8, so a space becomes "+"; every Java platform
            // supports UTF-8, so the catch below is not reached in practice.
            String urlCatClientd=summary.baseUrl+"FinalyseDisSummary?pSumId="+URLEncoder.encode(summary.summaryId, "UTF-8")+"&pUsrId="+URLEncoder.encode(summary.userId, "UTF-8")+"&pRtnVal=1";
            Log.d("url",urlCatClientd);
            new StatusCheckTask(summary, null).execute(urlCatClientd);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
