package com.zenrira;

import android.util.Log;
import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class ReferralSaveClickListener3 implements View.OnClickListener {

    final Doctors_Uhid_IP_ReferralRequestActivity activity;

    ReferralSaveClickListener3(Doctors_Uhid_IP_ReferralRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        Doctors_Uhid_IP_ReferralRequestActivity.dialog.dismiss();

        // Map the selected urgency to its request code
        if(activity.urgency.equals("Routine")){
            activity.urgencyCode = 0;
        }
        else if(activity.urgency.equals("Urgent")){
            activity.urgencyCode = 1;
        }
        else if(activity.urgency.equals("Stat")){
            activity.urgencyCode = 2;
        }

        // Any urgency other than Routine, Urgent or Stat leaves urgencyCode at its previous value.
        // encId and referralDoctorId must be decimal integers, or parseInt throws NumberFormatException,
        // which this catch does not handle.
        try {
            Log.d("url", activity.baseUrl + "SavingIPReferralRequest?RequestId=" + 0 + "&EncId=" + Integer.parseInt(URLEncoder.encode(activity.encId, "UTF-8")) + "&RefDoctId=" + Integer.parseInt(URLEncoder.encode(activity.referralDoctorId, "UTF-8"))+ "&Notes=" + activity.referralNotes + "&Urgent=" + activity.urgencyCode+ "&Active=" + Byte.parseByte("1")+ "&Encodedby=" + 0);
            ReferralSaveTask task = new ReferralSaveTask(activity, null);
            // For example, encId "12", referralDoctorId "34" and Urgent give
            // ...SavingIPReferralRequest?RequestId=0&EncId=12&RefDoctId=34&Notes=<referralNotes>&Urgent=1&Active=1&Encodedby=0.
            task.execute(activity.baseUrl + "SavingIPReferralRequest?RequestId=" + 0 + "&EncId=" + Integer.parseInt(URLEncoder.encode(activity.encId, "UTF-8")) + "&RefDoctId=" + Integer.parseInt(URLEncoder.encode(activity.referralDoctorId, "UTF-8")) + "&Notes=" + URLEncoder.encode(activity.referralNotes, "UTF-8") + "&Urgent=" + activity.urgencyCode + "&Active=" + Byte.parseByte("1") + "&Encodedby=" + 0);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
