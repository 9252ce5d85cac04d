package com.zenrira;

import android.util.Log;
import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Click handler for the referral save button. It turns the chosen urgency into a number and sends
 * the referral request.
 */
class ReferralSaveClickListener implements View.OnClickListener {
    final OPMgmt_ReferralRequestActivity activity;

    ReferralSaveClickListener(OPMgmt_ReferralRequestActivity outer) {
        this.activity = outer;
    }

    @Override
    public void onClick(View v) {
        // Closes the shared static dialog first, so the dialog goes away even if building the URL
        // fails below.
        OPMgmt_ReferralRequestActivity.dialog.dismiss();
        // The DoctId of the doctor named in the field, from the list of the chosen speciality.
        int doctorIndex = activity.doctorList.indexOf(activity.pendingDoctor);
        if (doctorIndex < 0) {
            Log.d("url", "Doctor not found in the list of the chosen speciality");
            return;
        }
        activity.selectedDoctorId = (String) activity.doctorIds.get(doctorIndex);
        // The urgency is mapped as Routine to 0, Urgent to 1 and Stat to 2. Any other reason
        // leaves urgencyCode at its previous value.
        if (activity.urgencyLabel.equals("Routine")) {
            activity.urgencyCode = 0;
        } else if (activity.urgencyLabel.equals("Urgent")) {
            activity.urgencyCode = 1;
        } else if (activity.urgencyLabel.equals("Stat")) {
            activity.urgencyCode = 2;
        }
        try {
            // encId and selectedDoctorId must be plain decimal integers. Otherwise Integer.parseInt
            // throws NumberFormatException, and the catch below does not handle it.
            Log.d("url", activity.baseUrl + "SavingIPReferralRequest?RequestId=0&EncId=" + Integer.parseInt(URLEncoder.encode(activity.encId, "UTF-8")) + "&RefDoctId=" + Integer.parseInt(URLEncoder.encode(activity.selectedDoctorId, "UTF-8")) + "&Notes=" + URLEncoder.encode(String.valueOf(activity.pendingRemark), "UTF-8") + "&Urgent=" + activity.urgencyCode + "&Active=" + ((int) Byte.parseByte("1")) + "&Encodedby=" + 0);
            // The same URL as the logged one is rebuilt here, so any change must be made in both
            // places.
            new SaveReferralTask(activity, null).execute(new String[]{activity.baseUrl + "SavingIPReferralRequest?RequestId=0&EncId=" + Integer.parseInt(URLEncoder.encode(activity.encId, "UTF-8")) + "&RefDoctId=" + Integer.parseInt(URLEncoder.encode(activity.selectedDoctorId, "UTF-8")) + "&Notes=" + URLEncoder.encode(String.valueOf(activity.pendingRemark), "UTF-8") + "&Urgent=" + activity.urgencyCode + "&Active=" + ((int) Byte.parseByte("1")) + "&Encodedby=" + 0});
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
