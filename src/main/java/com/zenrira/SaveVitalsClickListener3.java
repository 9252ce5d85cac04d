/*
 * Saves the vitals entered on the inpatient vitals screen. A click closes the activity's static
 * dialog, builds a SavingPatientVitalDetails query from the activity's fields, logs it, and starts
 * SaveVitalsTask2 with it.
 */
package com.zenrira;

import android.util.Log;
import android.view.View;

import java.net.URLEncoder;

class SaveVitalsClickListener3
    implements android.view.View.OnClickListener
{

    public void onClick(View v)
    {
        // The dialog is dismissed before the URL is built, so it closes even when building fails
        // and nothing is sent.
        IP_VitalsActivity.dialog.dismiss();
        // For a regId of "0042", parseInt gives 42, so the query carries Regid=42. Only Vtime and
        // PainScore are URL-encoded; every other value, Bmi and PBsa included, is appended as-is,
        // and pRtnVal is always 0.
        try
        {
            // The logged URL is built the same way as the executed one below, so change both
            // together. Regid, Encid and Encby go through Integer.parseInt. A non-numeric or empty
            // id throws NumberFormatException, which is caught below, and no request is made.
            Log.d("url", (new StringBuilder(String.valueOf(activity.baseUrl))).append("SavingPatientVitalDetails?Regid=").append(Integer.parseInt(activity.regId)).append("&Encid=").append(Integer.parseInt(activity.encId)).append("&Vtime=").append(URLEncoder.encode(activity.vitalsDateTime, "UTF-8")).append("&Temp=").append(activity.temperatureText).append("&Pulse=").append(activity.pulseText).append("&Systole=").append(activity.systolicText).append("&Diastole=").append(activity.diastolicText).append("&PSpo2=").append(activity.spo2Text).append("&Height=").append(activity.heightText).append("&Weight=").append(activity.weightText).append("&Bmi=").append(activity.bmi).append("&PainScore=").append(URLEncoder.encode(activity.painScoreText, "UTF-8")).append("&PResp=").append(activity.respirationText).append("&PBsa=").append(activity.bsa).append("&Encby=").append(Integer.parseInt(activity.userId)).append("&pRtnVal=").append(0).toString());
            (new SaveVitalsTask2(activity, null)).execute(new String[] {
                (new StringBuilder(String.valueOf(activity.baseUrl))).append("SavingPatientVitalDetails?Regid=").append(Integer.parseInt(activity.regId)).append("&Encid=").append(Integer.parseInt(activity.encId)).append("&Vtime=").append(URLEncoder.encode(activity.vitalsDateTime, "UTF-8")).append("&Temp=").append(activity.temperatureText).append("&Pulse=").append(activity.pulseText).append("&Systole=").append(activity.systolicText).append("&Diastole=").append(activity.diastolicText).append("&PSpo2=").append(activity.spo2Text).append("&Height=").append(activity.heightText).append("&Weight=").append(activity.weightText).append("&Bmi=").append(activity.bmi).append("&PainScore=").append(URLEncoder.encode(activity.painScoreText, "UTF-8")).append("&PResp=").append(activity.respirationText).append("&PBsa=").append(activity.bsa).append("&Encby=").append(Integer.parseInt(activity.userId)).append("&pRtnVal=").append(0).toString()
            });
        }
        catch (Exception e)
        {
            // The broad catch also covers UnsupportedEncodingException from URLEncoder; in every
            // case the dialog stays closed and the exception is only printed.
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
