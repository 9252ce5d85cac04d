package com.zenrira;

import android.util.Log;
import android.view.View;

import java.net.URLEncoder;

/**
 * Sends the vitals fields as query parameters to SavingPatientVitalDetails.
 */
class SaveVitalsClickListener3
    implements android.view.View.OnClickListener
{

    public void onClick(View v)
    {
        // The dialog closes before the URL is built, so it closes even when nothing is sent.
        IP_VitalsActivity.dialog.dismiss();
        try
        {
            // The logged URL is built the same way as the executed one below, so change both
            // together. Regid, Encid and Encby go through Integer.parseInt. A non-numeric or empty
            // id throws NumberFormatException, which is caught below, and no request is made.
            Log.d("url", (new StringBuilder(String.valueOf(activity.hospitalName))).append("SavingPatientVitalDetails?Regid=").append(Integer.parseInt(activity.regId)).append("&Encid=").append(Integer.parseInt(activity.encId)).append("&Vtime=").append(URLEncoder.encode(activity.statusText, "UTF-8")).append("&Temp=").append(activity.encounterTime).append("&Pulse=").append(activity.vitalsTime).append("&Systole=").append(activity.unitCode).append("&Diastole=").append(activity.facilityCode).append("&PSpo2=").append(activity.remarks).append("&Height=").append(activity.drCode).append("&Weight=").append(activity.encounterDate).append("&Bmi=").append(activity.painScore).append("&PainScore=").append(URLEncoder.encode(activity.ward, "UTF-8")).append("&PResp=").append(activity.vitalsDate).append("&PBsa=").append(activity.bmi).append("&Encby=").append(Integer.parseInt(activity.userId)).append("&pRtnVal=").append(0).toString());
            (new SaveVitalsTask2(activity, null)).execute(new String[] {
                (new StringBuilder(String.valueOf(activity.hospitalName))).append("SavingPatientVitalDetails?Regid=").append(Integer.parseInt(activity.regId)).append("&Encid=").append(Integer.parseInt(activity.encId)).append("&Vtime=").append(URLEncoder.encode(activity.statusText, "UTF-8")).append("&Temp=").append(activity.encounterTime).append("&Pulse=").append(activity.vitalsTime).append("&Systole=").append(activity.unitCode).append("&Diastole=").append(activity.facilityCode).append("&PSpo2=").append(activity.remarks).append("&Height=").append(activity.drCode).append("&Weight=").append(activity.encounterDate).append("&Bmi=").append(activity.painScore).append("&PainScore=").append(URLEncoder.encode(activity.ward, "UTF-8")).append("&PResp=").append(activity.vitalsDate).append("&PBsa=").append(activity.bmi).append("&Encby=").append(Integer.parseInt(activity.userId)).append("&pRtnVal=").append(0).toString()
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    SaveVitalsClickListener3(IP_VitalsActivity ip_vitalsactivity)
    {
        super();
        activity = ip_vitalsactivity;
    }

    final IP_VitalsActivity activity;
}
