/*
 * Handles the confirm button of a discharge dialog. It sends a MarkForDischarge request for the
 * given encounter and registration through a PatientListingRefreshTask started on the owner task's
 * activity, then shows a toast.
 */
package com.zenrira;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class DischargeConfirmListener4 implements DialogInterface.OnClickListener {
    final DischargeLongClickListener owner;
    final String regId;
    final String encId;

    public void onClick(DialogInterface dialogInterface, int i)
    {
        try
        {
            // Each id is URL-encoded and then parsed as an int, so only plain decimal ids such as
            // "1024" build a URL; a non-numeric id throws NumberFormatException out of onClick.
            new PatientListingRefreshTask(owner.task.activity, null).execute(owner.task.activity.serviceUrl + "MarkForDischarge?EncId=" +
            Integer.parseInt(URLEncoder.encode(encId, "UTF-8")) + "&LocId=1" +
                    "&FacilityId=3&RegId=" + Integer.parseInt(URLEncoder.encode(regId, "UTF-8")) + "" +
                    "&EncStatusId=183&PUsrid=" + Integer.parseInt(URLEncoder.encode(owner.task.activity.userId, "UTF-8")));
        }
        catch(UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        // Shown as soon as the request is queued, before its result is known.
        Toast.makeText(owner.task.activity, "Successfully marked for discharge", Toast.LENGTH_LONG).show();
    }

    /**
     * The second argument is the encounter id and the third the registration id.
     */
    DischargeConfirmListener4(DischargeLongClickListener a, String e, String n)
    {
        owner = a;
        encId = e;
        regId = n;
    }
}
