/*
 * When the dialog button is pressed, starts ResponseCodeTask5 on a finalize request carrying the
 * owner activity's notesText and userId as the pSumId and pUsrId query values.
 */
package com.zenrira;

import android.content.DialogInterface;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class FinalizeDialogListener implements DialogInterface.OnClickListener{
    final ConfirmDialogClickListener2 owner;
    FinalizeDialogListener(ConfirmDialogClickListener2 owner){
        this.owner = owner;
    }
    public void onClick(DialogInterface arg0, int arg1) {
        try
        {
            Log.d("SummaryId", owner.activity.notesText);
            Log.d("UserId", owner.activity.userId);
            // URLEncoder turns spaces into + and reserved characters into %XX escapes; UTF-8 is
            // always supported, so the catch is not expected to run.
            new ResponseCodeTask5(owner.activity, null).execute("https://records.clinic.example/api/Patients/FinalyseDisSummary?pSumId=" + URLEncoder.encode(owner.activity.notesText, "UTF-8") + "&pUsrId=" + URLEncoder.encode(owner.activity.userId, "UTF-8") + "&pRtnVal=0");
        }
        catch(UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        // The task shows "Successfully Finalized" once the server has answered.
    }
}
