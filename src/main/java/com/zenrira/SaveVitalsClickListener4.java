/*
 * Handles the save click on the vitals dialog: it closes the dialog, builds a
 * SavingPatientVitalDetails query from the activity's entered vitals and ids, logs it, and runs
 * VitalsSaveTask with it.
 */
package com.zenrira;

import android.util.Log;
import android.view.View;

import java.net.URLEncoder;

class SaveVitalsClickListener4 implements View.OnClickListener {

    final Doctors_NameSearch_IP_VitalsActivity activity;

    SaveVitalsClickListener4(Doctors_NameSearch_IP_VitalsActivity vitalsActivity) {
        activity = vitalsActivity;
    }
    public void onClick(View v) {
        // The dialog is dismissed first, so it closes even when building the URL fails below.
        Doctors_NameSearch_IP_VitalsActivity.dialog.dismiss();
        try {
            // The logged URL and the executed URL are built separately and must be kept identical.
            // Only the time is URL-encoded; the other values are concatenated as they are.
            Log.d("url", (activity.baseUrl + "SavingPatientVitalDetails?Regid=" + Integer.parseInt(activity.regId) + "&Encid=" + Integer.parseInt(activity.encId) + "&Vtime=" + URLEncoder.encode(activity.vitalsTime, "UTF-8") + "&Temp=" + activity.temperatureEntry + "&Pulse=" + activity.pulseEntry + "&Systole=" + activity.systolicEntry + "&Diastole=" + activity.diastolicEntry + "&PSpo2=" + activity.spo2Entry + "&Height=" + activity.heightEntry + "&Weight=" + activity.weightEntry + "&Bmi=" + String.valueOf(activity.bmiValue) + "&PainScore=" + activity.painScoreEntry + "&PResp=" + activity.respirationEntry + "&PBsa=" + activity.bsaValue + "&Encby=" + Integer.parseInt(activity.userId) + "&pRtnVal=0"));
            // Integer.parseInt on regId, encId and userId turns "007" into 7. A non-numeric value
            // already throws while building the logged URL above, so no task starts.
            new VitalsSaveTask(activity, null).execute(new String[]{activity.baseUrl + "SavingPatientVitalDetails?Regid=" + Integer.parseInt(activity.regId) + "&Encid=" + Integer.parseInt(activity.encId) + "&Vtime=" + URLEncoder.encode(activity.vitalsTime, "UTF-8") + "&Temp=" + activity.temperatureEntry + "&Pulse=" + activity.pulseEntry + "&Systole=" + activity.systolicEntry + "&Diastole=" + activity.diastolicEntry + "&PSpo2=" + activity.spo2Entry + "&Height=" + activity.heightEntry + "&Weight=" + activity.weightEntry + "&Bmi=" + String.valueOf(activity.bmiValue) + "&PainScore=" + activity.painScoreEntry + "&PResp=" + activity.respirationEntry + "&PBsa=" + activity.bsaValue + "&Encby=" + Integer.parseInt(activity.userId) + "&pRtnVal=0"});
        } catch (Exception e) {
            // Any exception, including NumberFormatException or an unsupported encoding, is only
            // printed, and no save request is sent.
            e.printStackTrace();
        }
    }
}
