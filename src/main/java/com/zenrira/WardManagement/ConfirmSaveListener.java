/*
 * Handles the OK button of the referral confirmation dialog. It closes the shared dialog and turns
 * the chosen priority text into a numeric code. It then builds the save URL from the activity's
 * encounter, doctor and notes fields and starts SaveReferralTask with it.
 */
package com.zenrira.WardManagement;

import android.util.Log;
import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class ConfirmSaveListener implements View.OnClickListener {
    final Ward_ReferralRequestActivity activity;

    ConfirmSaveListener(Ward_ReferralRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before anything else, so it closes even if building the URL
        // below throws.
        Ward_ReferralRequestActivity.sharedDialog.dismiss();
        // Routine, Urgent and Stat map to 0, 1 and 2; any other text leaves priorityCode unchanged.
        if (this.activity.priorityText.equals("Routine"))
        {
            this.activity.priorityCode = 0;
        }
        else if (this.activity.priorityText.equals("Urgent"))
        {
            this.activity.priorityCode = 1;
        }
        else if (this.activity.priorityText.equals("Stat"))
        {
            this.activity.priorityCode = 2;
        }
        try {
            // EncId and RefDoctId must be numeric text, because each is URL-encoded and then
            // parsed as an int, e.g. "123" stays 123. Notes is sent URL-encoded, Urgent carries
            // priorityCode and Active is always 1.
            String str = this.activity.baseUrl + "SavingIPReferralRequest?RequestId=0&EncId="+ Integer.parseInt(URLEncoder.encode(this.activity.encounterId, "UTF-8")) + "&RefDoctId="+ Integer.parseInt(URLEncoder.encode(this.activity.referDoctorId, "UTF-8")) +"&Notes="+URLEncoder.encode(this.activity.notesText, "UTF-8")+"&Urgent="+this.activity.priorityCode+"&Active="+Byte.parseByte("1")+"&Encodedby=0";
            Log.d("url", this.activity.baseUrl + "SavingIPReferralRequest?RequestId=0&EncId="+ Integer.parseInt(URLEncoder.encode(this.activity.encounterId, "UTF-8")) + "&RefDoctId="+ Integer.parseInt(URLEncoder.encode(this.activity.referDoctorId, "UTF-8")) +"&Notes="+URLEncoder.encode(this.activity.notesText, "UTF-8")+"&Urgent="+this.activity.priorityCode+"&Active="+Byte.parseByte("1")+"&Encodedby=0");
            // TokenRefreshTask rebuilds this same URL when the save has to be repeated after a
            // token refresh.
            new SaveReferralTask(this.activity, null).execute(new String[]{str});
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
