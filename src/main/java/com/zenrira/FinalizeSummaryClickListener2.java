/*
 * Handles the confirming dialog button by sending a finalize request for the discharge summary
 * held by the wrapped listener's activity. The GET URL carries summaryContent and userId, each
 * URL-encoded in UTF-8, with pRtnVal fixed at 0. The URL is handed to ResponseCodeTask2 with a
 * null second argument.
 */
package com.zenrira;

import android.content.DialogInterface;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Confirmation button that finalizes the discharge summary of the listener's activity.
 */
class FinalizeSummaryClickListener2 implements DialogInterface.OnClickListener {
        final ConfirmDialogClickListener listener;

        FinalizeSummaryClickListener2(ConfirmDialogClickListener listener) {
            super();
            this.listener = listener;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            try {
                Log.d("SummaryId", listener.activity.summaryContent);
                Log.d("UserId", listener.activity.userId);
                // summaryContent and userId must be non-null here, because URLEncoder.encode
                // throws NullPointerException on null.
                String url = "https://portal-b.clinic.example/api/Patients/FinalyseDisSummary?pSumId=" + URLEncoder.encode(listener.activity.summaryContent, "UTF-8") + "&pUsrId=" + URLEncoder.encode(listener.activity.userId, "UTF-8") + "&pRtnVal=0";
                Others_DischargeSummaryDetailsActivity summaryActivity = listener.activity;
                new ResponseCodeTask2(summaryActivity, null).execute(new String[]{url});
            }
            catch(UnsupportedEncodingException e) {
                // UTF-8 is always supported, so this path is not expected; if it were taken, no
                // request would be sent.
                e.printStackTrace();
            }

            // The task shows "Successfully Finalized" once the server has answered.
        }
    }
