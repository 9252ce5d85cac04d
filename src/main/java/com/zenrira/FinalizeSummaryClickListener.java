/*
 * Dialog button handler that asks the server to finalize a discharge summary. It reads summaryRaw
 * and UserID from the activity held by the DischargeClickListener, URL-encodes both into the query
 * string, and hands the URL to PostResultTask.
 */
package com.zenrira;

import android.content.DialogInterface;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class FinalizeSummaryClickListener implements DialogInterface.OnClickListener
{
    final DischargeClickListener dischargeClickListener;
    FinalizeSummaryClickListener(DischargeClickListener listener)
    {
        dischargeClickListener=listener;
    }
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        try
        {
            Log.d("SummaryId", dischargeClickListener.activity.summaryRaw);
            Log.d("UserId", dischargeClickListener.activity.UserID);
            // The which argument is ignored, so the same request goes out for whichever button
            // this listener is attached to.
            new PostResultTask(dischargeClickListener.activity, null).execute(""+"https://doctors.hospital.example/api/Patients/FinalyseDisSummary?pSumId=" + URLEncoder.encode(dischargeClickListener.activity.summaryRaw, "UTF-8") +
                	        "&pUsrId=" +  URLEncoder.encode(dischargeClickListener.activity.UserID, "UTF-8") +
                    "&pRtnVal=0");
        } catch (UnsupportedEncodingException e)
        {
            // UTF-8 is always available on the platform; if this branch did run, no request would
            // be sent.
            e.printStackTrace();
        }
        // PostResultTask shows "Successfully Finalized" once the server has answered.

    }

}
