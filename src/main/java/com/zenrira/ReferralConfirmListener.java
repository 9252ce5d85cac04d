package com.zenrira;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * YES handler of the referral confirmation dialog. It sends the save-referral request, then clears
 * the form.
 */
class ReferralConfirmListener implements DialogInterface.OnClickListener {
    final ReferralSubmitClickListener holder;

    ReferralConfirmListener(final ReferralSubmitClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Log.d("Spec", holder.referralActivity.specialityName);
        Log.d("Doctor", holder.referralActivity.selectedDoctor);
        Log.d("Type", holder.referralActivity.referralType);
        Log.d("Reason", holder.referralActivity.reasonText);
        // The DoctId of the doctor named in the field, from the list of the chosen speciality.
        holder.referralActivity.selectedDoctorId = (String) holder.referralActivity.doctorIds.get(holder.referralActivity.doctorNames.indexOf(holder.referralActivity.selectedDoctor));
        // Only the exact string "Urgent" gives 1; every other type, including differently cased
        // text, gives 0.
        if (holder.referralActivity.referralType.equals("Urgent")) {
            holder.referralActivity.urgentFlag = 1;
        } else {
            holder.referralActivity.urgentFlag = 0;
        }
        try {
            // EncId, RefDoctId and Userid go through Integer.parseInt; a non-numeric value throws
            // NumberFormatException, which this catch does not handle. Boolean.parseBoolean("0")
            // is false and Byte.parseByte("1") is 1, so Status=false and Active=1.
            String AddReferral = "https://clinic-api.example/api/Patients/SavingIPReferralRequest?RequestId=0&LocId=1&EncId="
                    + Integer.parseInt(URLEncoder.encode(holder.referralActivity.encId, "UTF-8")) + "&RefDoctId="
                    + Integer.parseInt(URLEncoder.encode(holder.referralActivity.selectedDoctorId, "UTF-8")) + "&Notes="
                    + URLEncoder.encode(holder.referralActivity.reasonText, "UTF-8") + "&Urgent=" + holder.referralActivity.urgentFlag
                    + "&Status=" + Boolean.parseBoolean("0") + "&Userid="
                    + Integer.parseInt(URLEncoder.encode(holder.referralActivity.userId, "UTF-8")) + "&Active=" + Byte.parseByte("1")
                    + "&SpecId=" + 0;
            Log.d("url", AddReferral);

            ReferralRequestTask task = new ReferralRequestTask(holder.referralActivity, null);
            task.execute(AddReferral);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // This runs right after the task is started, before any result arrives. It also runs after
        // an encoding failure.
        Toast.makeText(holder.referralActivity, "Saved", Toast.LENGTH_SHORT).show();
        holder.referralActivity.specialityView.setText("");
        holder.referralActivity.doctorView.setText("");
        holder.referralActivity.reasonField.setText("");
    }
}
