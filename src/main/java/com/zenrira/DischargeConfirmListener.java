/*
 * Handles the positive answer of a discharge-confirmation dialog by starting a
 * PatientListingStatusTask against the DischargeConfrmation endpoint, with fixed LocId, FacilityId
 * and EncStatusId values and IDs taken from the activity reached through the long-click listener.
 */
package com.zenrira;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class DischargeConfirmListener implements DialogInterface.OnClickListener
{
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        try
        {
            // Each ID is URL-encoded and then parsed as an int, so it must be a plain decimal
            // string: "0042" becomes 42, and a non-numeric ID throws NumberFormatException, which
            // this catch does not handle.
            new PatientListingStatusTask(listener.ipPatientListTask.activity,null).execute(listener.ipPatientListTask.activity.serviceUrl + "DischargeConfrmation?EncId="
                    + Integer.parseInt(URLEncoder.encode(listener.ipPatientListTask.activity.selectedEncId, "UTF-8"))
                    + "&LocId=1&FacilityId=3" + "&RegId=" + Integer.parseInt(URLEncoder.encode(listener.ipPatientListTask.activity.selectedRegId, "UTF-8"))
                    + "&EncStatusId=764" + "&PUsrid="
                    + Integer.parseInt(URLEncoder.encode(listener.ipPatientListTask.activity.userId, "UTF-8")));
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }


        // The toast appears as soon as the task is started, before any response arrives, and also
        // after an encoding failure.
        Toast.makeText(listener.ipPatientListTask.activity, "Successfully Confirmed",Toast.LENGTH_LONG).show();
    }

    final ItemLongClickListener listener;

    DischargeConfirmListener(ItemLongClickListener listener)
    {
        this.listener = listener;
    }
}
