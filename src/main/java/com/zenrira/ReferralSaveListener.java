package com.zenrira;

import android.util.Log;
import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class ReferralSaveListener implements View.OnClickListener {

    ReferralSaveListener(Doctors_NameSearch_IP_ReferralRequestActivity doctorsNameSearchIPReferralRequestActivity) {
        activity=doctorsNameSearchIPReferralRequestActivity;
    }

    final Doctors_NameSearch_IP_ReferralRequestActivity activity;
    @Override
    public void onClick(View v) {

        // Dismissed first, so the dialog closes even if building the URL fails.
        Doctors_NameSearch_IP_ReferralRequestActivity.dialog.dismiss();
        // Any other urgency text leaves urgencyLevel at its previous value.
        if(activity.referralTypeText.equals("Routine")){
            activity.referralType = 0;
        }
        else if(activity.referralTypeText.equals("Urgent")){
            activity.referralType = 1;
        }
        else if(activity.referralTypeText.equals("Stat")){
            activity.referralType = 2;
        }

        try {
            // This logged URL must stay identical to the one executed below. encId and refDoctorId
            // must be plain digits: parseInt throws NumberFormatException otherwise, and it is not
            // caught. Active is always 1 and Encodedby always 0.
            Log.d("url",activity.baseUrl + "SavingIPReferralRequest?RequestId=0&EncId="
                    + Integer.parseInt(URLEncoder.encode(activity.encId, "UTF-8")) +
                    "&RefDoctId=" + Integer.parseInt(URLEncoder.encode(activity.selectedDoctorId, "UTF-8")) +
                    "&Notes=" + URLEncoder.encode(activity.notes, "UTF-8") +
                    "&Urgent=" + activity.referralType +
                    "&Active=" +  (int)Byte.parseByte("1") +
                    "&Encodedby=" + 0);
            // SaveAndOpenMenuTask sends the same request that was just logged.
            new SaveAndOpenMenuTask(activity,null).execute(activity.baseUrl + "SavingIPReferralRequest?RequestId=0&EncId="
                    + Integer.parseInt(URLEncoder.encode(activity.encId, "UTF-8")) +
                    "&RefDoctId=" + Integer.parseInt(URLEncoder.encode(activity.selectedDoctorId, "UTF-8")) +
                    "&Notes=" + URLEncoder.encode(activity.notes, "UTF-8") +
                    "&Urgent=" + activity.referralType +
                    "&Active=" +  (int)Byte.parseByte("1") +
                    "&Encodedby=" + 0);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
