/*
 * Dialog button handler that asks the server to finalize a summary, using the summaryId and
 * USER_ID held by the activity of the DischargeSummaryClickListener3 it wraps. It does not check
 * which button was pressed and always starts one StatusCodeTask with a single URL.
 */
package com.zenrira;

import android.content.DialogInterface;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class FinalizeSummaryClickListener5 implements DialogInterface.OnClickListener {
     final DischargeSummaryClickListener3 listener;
     FinalizeSummaryClickListener5(DischargeSummaryClickListener3 dischargeSummaryClickListener3)
     {
          listener= dischargeSummaryClickListener3;
     }
     public void onClick(DialogInterface dialog, int which) {
          try {
               Log.d("SummaryId",listener.activity.summaryId);
               Log.d("UserId",listener.activity.USER_ID);
               StatusCodeTask statuscodetask = new StatusCodeTask(listener.activity,null);
               String urls[] = new String[1];
               // Both ids are URL-encoded so spaces or & in them can't break the query. pRtnVal is
               // always sent as 0. UTF-8 is a charset every Java platform must support, so the
               // catch below is not reached in practice.
               urls[0] = (new StringBuilder())
                       .append("https://portal.example/api/Patients/FinalyseDisSummary?pSumId=")
                       .append(URLEncoder.encode(listener.activity.summaryId, "UTF-8")).append("&pUsrId=").append(URLEncoder.encode(listener.activity.USER_ID, "UTF-8"))
                       .append("&pRtnVal=0").toString();
               statuscodetask.execute(urls);
          }
          catch (UnsupportedEncodingException unsupportedencodingexception) {
               unsupportedencodingexception.printStackTrace();
          }
          // The task shows "Successfully Finalized" once the server has answered.
     }
}
