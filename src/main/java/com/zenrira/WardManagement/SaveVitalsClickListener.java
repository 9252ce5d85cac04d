/*
 * Saves the vitals entered on Ward_VitalsActivity when the view it is attached to is clicked.
 * onClick dismisses the activity's static dialog, builds a SavingPatientVitalDetails URL from the
 * activity's fields and passes it to a VitalsSaveTask. The URL is assembled twice in the same
 * order. The first copy is only logged under the tag "url", and the second is the one executed, so
 * a change to any parameter must be made in both. Any exception while building is caught and
 * printed, and then no request is sent.
 */
package com.zenrira.WardManagement;

import android.util.Log;
import android.view.View;

import java.net.URLEncoder;

class SaveVitalsClickListener
    implements android.view.View.OnClickListener
{
    final Ward_VitalsActivity activity;

    SaveVitalsClickListener(Ward_VitalsActivity activity1)
    {
        activity = activity1;
    }

    public void onClick(View view)
    {
        // The dialog is dismissed before anything is parsed, so a failure below closes it without
        // saving.
        Ward_VitalsActivity.dialog.dismiss();
        try
        {
        	String url = "url";
            StringBuilder stringbuilder1 = new StringBuilder();
            String s = activity.baseUrl;
            stringbuilder1 = stringbuilder1.append(s);
            String s1 = "SavingPatientVitalDetails?Regid=";
            stringbuilder1 = stringbuilder1.append(s1);
            String s2 = activity.regId;
            // regId, encounterId and userId are parsed to int. This drops leading zeros and throws
            // NumberFormatException on empty or non-numeric text. For example, regId "0012" and
            // encounterId "9" give "...?Regid=12&Encid=9", while an empty regId stops the save.
            int j = Integer.parseInt(s2);
            stringbuilder1 = stringbuilder1.append(j);
            s1 = "&Encid=";
            stringbuilder1 = stringbuilder1.append(s1);
            s2 = activity.encounterId;
            j = Integer.parseInt(s2);
            stringbuilder1 = stringbuilder1.append(j);
            s1 = "&Vtime=";
            stringbuilder1 = stringbuilder1.append(s1);
            // Only the vital time and the pain score are URL-encoded. The other values are
            // appended exactly as their text stands.
            s2 = URLEncoder.encode(activity.formattedVitalTime, "UTF-8");
            stringbuilder1 = stringbuilder1.append(s2);
            s1 = "&Temp=";
            stringbuilder1 = stringbuilder1.append(s1);
            s2 = activity.temperatureText;
            stringbuilder1 = stringbuilder1.append(s2);
            s1 = "&Pulse=";
            stringbuilder1 = stringbuilder1.append(s1);
            s2 = activity.pulseText;
            stringbuilder1 = stringbuilder1.append(s2);
            s1 = "&Systole=";
            stringbuilder1 = stringbuilder1.append(s1);
            s2 = activity.systolicText;
            stringbuilder1 = stringbuilder1.append(s2);
            s1 = "&Diastole=";
            stringbuilder1 = stringbuilder1.append(s1);
            s2 = activity.diastolicText;
            stringbuilder1 = stringbuilder1.append(s2);
            s1 = "&PSpo2=";
            stringbuilder1 = stringbuilder1.append(s1);
            s2 = activity.spo2Text;
            stringbuilder1 = stringbuilder1.append(s2);
            s1 = "&Height=";
            stringbuilder1 = stringbuilder1.append(s1);
            s2 = activity.heightText;
            stringbuilder1 = stringbuilder1.append(s2);
            s1 = "&Weight=";
            stringbuilder1 = stringbuilder1.append(s1);
            s2 = activity.weightText;
            stringbuilder1 = stringbuilder1.append(s2);
            s1 = "&Bmi=";
            stringbuilder1 = stringbuilder1.append(s1);
            int i = activity.bmi;
            // bmi is an int, so it is sent without decimals, for example "&Bmi=23".
            String s3 = String.valueOf(i);
            stringbuilder1 = stringbuilder1.append(s3);
            s1 = "&PainScore=";
            stringbuilder1 = stringbuilder1.append(s1);
            s2 = URLEncoder.encode(activity.painScore, "UTF-8");
            stringbuilder1 = stringbuilder1.append(s2);
            s1 = "&PResp=";
            stringbuilder1 = stringbuilder1.append(s1);
            s2 = activity.respirationText;
            stringbuilder1 = stringbuilder1.append(s2);
            s1 = "&PBsa=";
            stringbuilder1 = stringbuilder1.append(s1);
            double d = activity.bodySurfaceArea;
            // bodySurfaceArea goes through String.valueOf(double), so 1.8 is sent as "1.8" and 2
            // is sent as "2.0".
            String s4 = String.valueOf(d);
            stringbuilder1 = stringbuilder1.append(s4);
            s1 = "&Encby=";
            stringbuilder1 = stringbuilder1.append(s1);
            s2 = activity.userId;
            j = Integer.parseInt(s2);
            stringbuilder1 = stringbuilder1.append(j);
            // pRtnVal is always sent as 0.
            s1 = "&pRtnVal=0";
            stringbuilder1 = stringbuilder1.append(s1);
            s2 = stringbuilder1.toString();
            Log.d(url, s2);
            // The URL built below is the one actually sent. It must list the same parameters in
            // the same order as the logged copy above.
            VitalsSaveTask vitalssavetask = new VitalsSaveTask(activity, null);
            String as1[] = new String[1];
            StringBuilder stringbuilder2 = new StringBuilder();
            String s5 = activity.baseUrl;
            stringbuilder2 = stringbuilder2.append(s5);
            String s6 = "SavingPatientVitalDetails?Regid=";
            stringbuilder2 = stringbuilder2.append(s6);
            s5 = activity.regId;
            j = Integer.parseInt(s5);
            stringbuilder2 = stringbuilder2.append(j);
            s6 = "&Encid=";
            stringbuilder2 = stringbuilder2.append(s6);
            s5 = activity.encounterId;
            j = Integer.parseInt(s5);
            stringbuilder2 = stringbuilder2.append(j);
            s6 = "&Vtime=";
            stringbuilder2 = stringbuilder2.append(s6);
            s5 = URLEncoder.encode(activity.formattedVitalTime, "UTF-8");
            stringbuilder2 = stringbuilder2.append(s5);
            s6 = "&Temp=";
            stringbuilder2 = stringbuilder2.append(s6);
            s5 = activity.temperatureText;
            stringbuilder2 = stringbuilder2.append(s5);
            s6 = "&Pulse=";
            stringbuilder2 = stringbuilder2.append(s6);
            s5 = activity.pulseText;
            stringbuilder2 = stringbuilder2.append(s5);
            s6 = "&Systole=";
            stringbuilder2 = stringbuilder2.append(s6);
            s5 = activity.systolicText;
            stringbuilder2 = stringbuilder2.append(s5);
            s6 = "&Diastole=";
            stringbuilder2 = stringbuilder2.append(s6);
            s5 = activity.diastolicText;
            stringbuilder2 = stringbuilder2.append(s5);
            s6 = "&PSpo2=";
            stringbuilder2 = stringbuilder2.append(s6);
            s5 = activity.spo2Text;
            stringbuilder2 = stringbuilder2.append(s5);
            s6 = "&Height=";
            stringbuilder2 = stringbuilder2.append(s6);
            s5 = activity.heightText;
            stringbuilder2 = stringbuilder2.append(s5);
            s6 = "&Weight=";
            stringbuilder2 = stringbuilder2.append(s6);
            s5 = activity.weightText;
            stringbuilder2 = stringbuilder2.append(s5);
            s6 = "&Bmi=";
            stringbuilder2 = stringbuilder2.append(s6);
            i = activity.bmi;
            s3 = String.valueOf(i);
            stringbuilder2 = stringbuilder2.append(s3);
            s6 = "&PainScore=";
            stringbuilder2 = stringbuilder2.append(s6);
            s5 = URLEncoder.encode(activity.painScore, "UTF-8");
            stringbuilder2 = stringbuilder2.append(s5);
            s6 = "&PResp=";
            stringbuilder2 = stringbuilder2.append(s6);
            s5 = activity.respirationText;
            stringbuilder2 = stringbuilder2.append(s5);
            s6 = "&PBsa=";
            stringbuilder2 = stringbuilder2.append(s6);
            d = activity.bodySurfaceArea;
            s4 = String.valueOf(d);
            stringbuilder2 = stringbuilder2.append(s4);
            s6 = "&Encby=";
            stringbuilder2 = stringbuilder2.append(s6);
            s5 = activity.userId;
            j = Integer.parseInt(s5);
            stringbuilder2 = stringbuilder2.append(j);
            s6 = "&pRtnVal=0";
            stringbuilder2 = stringbuilder2.append(s6);
            s5 = stringbuilder2.toString();
            as1[0] = s5;
            vitalssavetask.execute(as1);
            // Returning here means only an exception reaches the catch block.
            return;
        }
        catch(Exception exception)
        {
            // Errors are only printed; the user gets no message and the dialog is already gone.
            exception.printStackTrace();
        }
    }


}
