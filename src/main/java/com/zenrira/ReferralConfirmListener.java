/*
 * Handles the confirm button of the referral dialog: reads the form values kept on the submitting
 * listener's activity, finds the chosen doctor's id, sets urgentFlag, builds the
 * SavingIPReferralRequest URL and hands it to ReferralRequestTask.
 */
package com.zenrira;

import android.content.DialogInterface;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class ReferralConfirmListener implements DialogInterface.OnClickListener {
    final ReferralSubmitClickListener listener;

    ReferralConfirmListener(final ReferralSubmitClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The id lookup below relies on doctorNames and doctorIds sharing indexes; a name missing
        // from doctorNames gives index -1, and get throws.
        Log.d("Spec", listener.referralActivity.specialityName);
        Log.d("Doctor", listener.referralActivity.selectedDoctor);
        Log.d("Type", listener.referralActivity.referralType);
        Log.d("Reason", listener.referralActivity.reasonText);
        // The DoctId of the doctor named in the field, from the list of the chosen speciality.
        listener.referralActivity.selectedDoctorId = (String) listener.referralActivity.doctorIds.get(listener.referralActivity.doctorNames.indexOf(listener.referralActivity.selectedDoctor));
        // Only the exact text "Urgent" gives 1; any other type gives 0.
        if (listener.referralActivity.referralType.equals("Urgent")) {
            listener.referralActivity.urgentFlag = 1;
        } else {
            listener.referralActivity.urgentFlag = 0;
        }
        try {
            // encId, selectedDoctorId and userId must be numeric strings, or Integer.parseInt
            // throws NumberFormatException, which this catch does not take.
            // Boolean.parseBoolean("0") is false and Byte.parseByte("1") is 1, so the URL always
            // carries Status=false and Active=1.
            String AddReferral = "https://clinic-api.example/api/Patients/SavingIPReferralRequest?RequestId=0&LocId=1&EncId="
                    + Integer.parseInt(URLEncoder.encode(listener.referralActivity.encId, "UTF-8")) + "&RefDoctId="
                    + Integer.parseInt(URLEncoder.encode(listener.referralActivity.selectedDoctorId, "UTF-8")) + "&Notes="
                    + URLEncoder.encode(listener.referralActivity.reasonText, "UTF-8") + "&Urgent=" + listener.referralActivity.urgentFlag
                    + "&Status=" + Boolean.parseBoolean("0") + "&Userid="
                    + Integer.parseInt(URLEncoder.encode(listener.referralActivity.userId, "UTF-8")) + "&Active=" + Byte.parseByte("1")
                    + "&SpecId=" + 0;
            Log.d("url", AddReferral);

            ReferralRequestTask task = new ReferralRequestTask(listener.referralActivity, null);
            task.execute(AddReferral);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The task shows "Saved" and clears the form once the server has answered.
    }
}
