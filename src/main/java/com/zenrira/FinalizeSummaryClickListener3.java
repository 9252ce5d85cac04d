package com.zenrira;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Dialog button handler that finalizes the discharge summary for the activity held by the outer
 * listener.
 */
class FinalizeSummaryClickListener3 implements DialogInterface.OnClickListener {
    final DischargeConfirmClickListener holder;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            Log.d("SummaryId", holder.activity.summaryId);
            Log.d("UserId", holder.activity.userId);
            ResponseCodeTask22 responsecodetask22 = new ResponseCodeTask22(holder.activity, null);
            // Summary and user ids are URL-encoded; pRtnVal is always sent as 0.
            responsecodetask22.execute("https://api-one.example/api/Patients/FinalyseDisSummary?pSumId=" + URLEncoder.encode(holder.activity.summaryId, "UTF-8") + "&pUsrId=" + URLEncoder.encode(holder.activity.userId, "UTF-8") + "&pRtnVal=0");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Shown as soon as the request is queued, before any response arrives.
        Toast.makeText(holder.activity, "Successfully Finalized", Toast.LENGTH_LONG).show();
    }

    FinalizeSummaryClickListener3(final DischargeConfirmClickListener holder) {
        this.holder = holder;
    }
}
