/*
 * Closes the referral confirm dialog and maps the chosen referral type to an urgency index. It
 * then builds a SavingIPReferralRequest URL from the activity's ids, notes and index, logs it and
 * passes it to a ReferralRequestSaveTask. The same expression builds the URL twice, once for the
 * log and once for the task.
 */
package com.zenrira;

import android.util.Log;
import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class SaveReferralClickListener implements View.OnClickListener
{
    final IP_ReferralRequestActivity activity;

    SaveReferralClickListener(IP_ReferralRequestActivity ip_referralRequestActivity)
    {
        activity = ip_referralRequestActivity;
    }

    public void onClick(View arg0)
    {
        IP_ReferralRequestActivity.confirmDialog.dismiss();

        // Routine, Urgent and Stat map to 0, 1 and 2; any other text leaves index at the value it
        // already held. For example, "Urgent" puts Urgent=1 in the URL.
        if(activity.referralTypeText.equals("Routine"))
            activity.index = 0;
        else if(activity.referralTypeText.equals("Urgent"))
            activity.index = 1;
        else if(activity.referralTypeText.equals("Stat"))
            activity.index = 2;

        try
        {
            // encId and selectedDoctorId must be decimal digit strings. Only UnsupportedEncodingException is
            // caught, so a NumberFormatException from parseInt escapes. For example, encId "1234"
            // gives EncId=1234.
            String string = activity.serviceUrl + "SavingIPReferralRequest?RequestId=" + 0 + "&EncId=" + Integer.parseInt(URLEncoder.encode(activity.encId, "UTF-8"))
                    + "&RefDoctId=" + Integer.parseInt(URLEncoder.encode(activity.selectedDoctorId, "UTF-8")) + "&Notes=" + URLEncoder.encode(activity.reasonText, "UTF-8") + "&Urgent=" + activity.index + "&Active=" + Byte.parseByte("1")
                    + "&Encodedby=" + 0;

            Log.d("url", string);

            // Notes are URL-encoded, so a reason "pain & fever" becomes pain+%26+fever and cannot
            // break the query. RequestId and Encodedby are always 0, and Active is always 1.
            new ReferralRequestSaveTask(activity, null).execute(new String[]
                    {
                            activity.serviceUrl + "SavingIPReferralRequest?RequestId=" + 0 + "&EncId=" + Integer.parseInt(URLEncoder.encode(activity.encId, "UTF-8"))
                                    + "&RefDoctId=" + Integer.parseInt(URLEncoder.encode(activity.selectedDoctorId, "UTF-8")) + "&Notes=" + URLEncoder.encode(activity.reasonText, "UTF-8") + "&Urgent=" + activity.index + "&Active=" + Byte.parseByte("1" )
                                    + "&Encodedby=" + 0
                    });
        }
        catch (UnsupportedEncodingException e)
        {
            // In this case no URL is logged and no task starts.
            e.printStackTrace();
        }
    }
}
