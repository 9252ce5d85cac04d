/*
 * Dialog button handler that posts a referral reply by URL-encoding the owning activity's
 * referralId, remarks and userId and starting a ReferralPostTask for SavingIPReferralReply on
 * branchName.
 */
package com.zenrira;

import android.content.DialogInterface;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class SaveRemarkClickListener implements DialogInterface.OnClickListener {
    final ReplyRemarksClickListener owner;


    SaveRemarkClickListener(ReplyRemarksClickListener owner) {
        this.owner = owner;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            String RequestId = URLEncoder.encode(owner.activity.referralId, "UTF-8");
            String Remarks = URLEncoder.encode(owner.activity.remarks, "UTF-8");
            String UsrId = URLEncoder.encode(owner.activity.userId, "UTF-8");
            // RequestId and UsrId are parsed back to int, so both must be plain digits; a value
            // such as "12a" throws NumberFormatException, which this catch does not handle.
            new ReferralPostTask(owner.activity, null).execute(owner.activity.branchName + "SavingIPReferralReply?RequestId=" + Integer.parseInt(RequestId) + "&Remarks=" + Remarks + "&UsrId=" + Integer.parseInt(UsrId));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // ReferralPostTask tells the doctor once the server has answered.
    }
}
