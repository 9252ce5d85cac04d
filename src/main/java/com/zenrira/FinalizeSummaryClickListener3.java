/*
 * Handles the dialog button that finalises a discharge summary. It reaches the activity through
 * the DischargeConfirmClickListener it was built with, URL-encodes the summary id and user id into
 * the FinalyseDisSummary query, and starts ResponseCodeTask22 with that URL.
 */
package com.zenrira;

import android.content.DialogInterface;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class FinalizeSummaryClickListener3 implements DialogInterface.OnClickListener {
    final DischargeConfirmClickListener listener;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            Log.d("SummaryId", listener.activity.summaryId);
            Log.d("UserId", listener.activity.userId);
            ResponseCodeTask22 responsecodetask22 = new ResponseCodeTask22(listener.activity, null);
            // Both ids must be non-null, because URLEncoder.encode throws on null input.
            responsecodetask22.execute("https://api-one.example/api/Patients/FinalyseDisSummary?pSumId=" + URLEncoder.encode(listener.activity.summaryId, "UTF-8") + "&pUsrId=" + URLEncoder.encode(listener.activity.userId, "UTF-8") + "&pRtnVal=0");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The task shows "Successfully Finalized" once the server has answered.
    }

    FinalizeSummaryClickListener3(final DischargeConfirmClickListener listener) {
        this.listener = listener;
    }
}
