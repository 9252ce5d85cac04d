/*
 * Dialog confirm handler that marks the selected inpatient encounter for discharge. It builds a
 * MarkForDischarge URL from the patient list activity's selected encounter, registration and user
 * ids, runs it through a PatientListingRefreshTask, then shows a success toast.
 */
package com.zenrira;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class DischargeConfirmListener2 implements DialogInterface.OnClickListener {

    final ItemLongClickListener listener;

    DischargeConfirmListener2(ItemLongClickListener targetObject){
        listener = targetObject;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PatientListingRefreshTask refreshTask;
        String dischargeUrl;
        try {
            refreshTask = new PatientListingRefreshTask(listener.ipPatientListTask.activity,
                null);
            // EncId, RegId and PUsrid are URL-encoded and then parsed as int, so each must be a
            // plain decimal number: "205" gives EncId=205, while a non-numeric value throws
            // NumberFormatException, which this catch does not handle. LocId, FacilityId and
            // EncStatusId are fixed at 1, 3 and 183.
            dischargeUrl = listener.ipPatientListTask.activity.serviceUrl+
                "MarkForDischarge?EncId="+
                Integer.parseInt(URLEncoder.encode(listener.ipPatientListTask.activity.selectedEncId,"UTF-8"))+
                "&LocId="+1+"&FacilityId="+3+"&RegId="+
                Integer.parseInt(URLEncoder.encode(listener.ipPatientListTask.activity.selectedRegId,"UTF-8"))+
                "&EncStatusId="+183+
                "&PUsrid="+Integer.parseInt(URLEncoder.encode(listener.ipPatientListTask.activity.userId,"UTF-8"));

            refreshTask.execute(dischargeUrl);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The toast appears as soon as the task is started, before any response arrives, and also
        // after an encoding failure.
        Toast.makeText(listener.ipPatientListTask.activity,
            "Successfully marked for discharge", Toast.LENGTH_LONG).show();
    }
}
