/*
 * Handles the positive answer of a discharge confirmation dialog by starting a
 * DischargeConfrmation request for one encounter through PatientListingStatusTask and showing a
 * toast. The encounter and registration ids come from the constructor; the service URL, the user
 * id and the context are reached through owner.task.activity.
 */
package com.zenrira;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class DischargeConfirmListener3 implements DialogInterface.OnClickListener {
    final DischargeLongClickListener owner;
    final String encId;
    final String regId;

    DischargeConfirmListener3(DischargeLongClickListener owner, String encId, String regId) {
        this.owner = owner;
        this.encId = encId;
        this.regId = regId;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        try {
            // Each id is URL-encoded and then parsed as an int, so only plain integer strings
            // pass: digits encode to themselves, while any other text throws
            // NumberFormatException, which the catch below does not handle.
            new PatientListingStatusTask(owner.task.activity, null).execute(owner.task.activity.serviceUrl + "DischargeConfrmation?EncId=" + Integer.parseInt(URLEncoder.encode(encId, "UTF-8")) + "&LocId=1&FacilityId=3&RegId=" + Integer.parseInt(URLEncoder.encode(regId, "UTF-8")) + "&EncStatusId=764&PUsrid=" + Integer.parseInt(URLEncoder.encode(owner.task.activity.userId, "UTF-8")));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The toast appears as soon as the task is started, before any reply arrives.
        Toast.makeText(owner.task.activity, "Successfully Confirmed", Toast.LENGTH_LONG).show();
    }
}
