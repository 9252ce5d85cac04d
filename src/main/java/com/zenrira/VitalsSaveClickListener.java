/*
 * Save button handler for the inpatient vitals dialog. It closes the dialog, builds a
 * SavingPatientVitalDetails query URL from the activity's vitals fields, logs it, hands it to
 * VitalsSaveTask4 and shows a toast.
 */
package com.zenrira;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.net.URLEncoder;

class VitalsSaveClickListener implements View.OnClickListener
{
    final Doctors_Uhid_IP_VitalsActivity activity;
    VitalsSaveClickListener(Doctors_Uhid_IP_VitalsActivity doctors_uhid_ip_vitalsActivity)
    {
        activity=doctors_uhid_ip_vitalsActivity;
    }
    @Override
    public void onClick(View v) {
        // Dismissed first, so the dialog closes even when the URL cannot be built.
        Doctors_Uhid_IP_VitalsActivity.dialog.dismiss();
        try
        {
            // regId, encId and userId go through Integer.parseInt, so a non-numeric value throws
            // NumberFormatException before any request; only vitalsTime and painScoreText are
            // URL-encoded, and the other vitals are appended as they are.
            String total=activity.baseUrl+"SavingPatientVitalDetails?Regid="+Integer.parseInt(activity.regId)+"&Encid="+Integer.parseInt(activity.encId)+"&Vtime="+URLEncoder.encode(activity.vitalsTime, "UTF-8")+"&Temp="+activity.temperatureText+"&Pulse="+activity.pulseText+"&Systole="+activity.bpSystolicText+"&Diastole="+activity.bpDiastolicText+"&PSpo2="+activity.spo2Text+"&Height="+activity.heightText+"&Weight="+activity.weightText+"&Bmi="+activity.bmi+"&PainScore="+URLEncoder.encode(activity.painScoreText, "UTF-8")+"&PResp="+activity.respiratoryRateText+"&PBsa="+activity.bsa+"&Encby="+Integer.parseInt(activity.userId)+"&pRtnVal=0";
            // Parsing normalises the ids: for example regId "012" and encId "34" give
            // "Regid=12&Encid=34".
            int regId=Integer.parseInt(activity.regId);
            int encID=Integer.parseInt(activity.encId);
            int ed=Integer.parseInt(activity.userId);
            Log.d("url",total);
            // The request URL carries the same parameters in the same order as total.
            new VitalsSaveTask4(activity, null).execute(activity.baseUrl +"SavingPatientVitalDetails?Regid="+ regId +"&Encid="+ encID +"&Vtime="+ URLEncoder.encode(activity.vitalsTime, "UTF-8") +"&Temp="+ activity.temperatureText +"&Pulse="+ activity.pulseText +"&Systole="+ activity.bpSystolicText +"&Diastole="+ activity.bpDiastolicText +"&PSpo2="+ activity.spo2Text +"&Height="+ activity.heightText +"&Weight="+ activity.weightText +"&Bmi="+ activity.bmi +"&PainScore="+ URLEncoder.encode(activity.painScoreText, "UTF-8") +"&PResp="+ activity.respiratoryRateText +"&PBsa="+activity.bsa+"&Encby="+ ed +"&pRtnVal=0");
            // Shown once the request is started; a URL that could not be built skips it.
            Toast.makeText(activity,"Successfully Saved",Toast.LENGTH_LONG).show();

        } catch (Exception e)
        {
            // Catching Exception covers both NumberFormatException and
            // UnsupportedEncodingException.
            e.printStackTrace();
        }

    }
}
