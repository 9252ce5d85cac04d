/*
 * Handles the confirm button of the referral dialog. It logs the form values, finds the chosen
 * doctor's id in the list for the selected speciality, and sets the urgent flag. It then builds a
 * SavingIPReferralRequest URL and starts a ReferralRequestTask with it. If the doctor field does
 * not exactly match a name in doctorList, it shows a toast and sends nothing.
 */
package com.zenrira;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class ReferralSaveClickListener2 implements DialogInterface.OnClickListener {
    final ReferralSubmitListener form;

    ReferralSaveClickListener2(ReferralSubmitListener form) {
        this.form = form;
    }

    public void onClick(DialogInterface dialog, int which) {
        Log.d("Spec", this.form.activity.specialityText);
        Log.d("Doctor", this.form.activity.doctorText);
        Log.d("Type", this.form.activity.referralType);
        Log.d("Reason", this.form.activity.referralNote);
        // The DoctId of the doctor named in the field, from the list of the chosen speciality.
        int doctorIndex = this.form.activity.doctorList.indexOf(this.form.activity.doctorText);
        // indexOf uses equals, so the text must match a list entry exactly, including case and
        // spaces.
        if (doctorIndex < 0) {
            Toast.makeText(this.form.activity, (CharSequence)"Please select a doctor from the list", Toast.LENGTH_SHORT).show();
            return;
        }
        // doctorIds is read at the same index, so it must be kept parallel to doctorList. For
        // example, if the name is at index 2, its id is doctorIds.get(2).
        this.form.activity.selectedDoctorId = (String) this.form.activity.doctorIds.get(doctorIndex);
        // Only the exact string "Urgent" sets urgent to 1. Every other referral type sends 0.
        if (this.form.activity.referralType.equals("Urgent")) {
            this.form.activity.urgent = 1;
        } else {
            this.form.activity.urgent = 0;
        }

        // parseBoolean returns true only for "true", so "0" gives false and the URL carries
        // Status=false. parseByte("1") gives 1, so Active=1.
        boolean statusvar = Boolean.parseBoolean("0");
        byte activevar = Byte.parseByte("1");

        try {

            Log.d("url", "https://referrals.clinic.example/api/Patients/SavingIPReferralRequest?RequestId=0&LocId=1&EncId=" + Integer.parseInt(URLEncoder.encode(this.form.activity.encId, "UTF-8")) + "&RefDoctId=" + Integer.parseInt(URLEncoder.encode(this.form.activity.selectedDoctorId, "UTF-8")) + "&Notes=" + URLEncoder.encode(this.form.activity.referralNote, "UTF-8") + "&Urgent=" + this.form.activity.urgent + "&Status=" + statusvar + "&Userid=" + Integer.parseInt(URLEncoder.encode(this.form.activity.userId, "UTF-8")) + "&Active=" + activevar + "&SpecId=0");
            // encId, selectedDoctorId and userId are URL-encoded and then parsed with
            // Integer.parseInt, so each must be a decimal integer. NumberFormatException is not
            // one of the exceptions caught below. Only Notes is sent as encoded text.
            new ReferralRequestTask(this.form.activity, null).execute("https://referrals.clinic.example/api/Patients/SavingIPReferralRequest?RequestId=0&LocId=1&EncId=" + Integer.parseInt(URLEncoder.encode(this.form.activity.encId, "UTF-8")) + "&RefDoctId=" + Integer.parseInt(URLEncoder.encode(this.form.activity.selectedDoctorId, "UTF-8")) + "&Notes=" + URLEncoder.encode(this.form.activity.referralNote, "UTF-8") + "&Urgent=" + this.form.activity.urgent + "&Status=" + statusvar + "&Userid=" + Integer.parseInt(URLEncoder.encode(this.form.activity.userId, "UTF-8")) + "&Active=" + activevar + "&SpecId=0");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported, so this branch is not reached in practice.
            e.printStackTrace();
        }
        // The task shows "Saved" and clears the form once the server has answered.
    }
}
