package com.zenrira;

import android.util.Log;
import android.view.View;

class SaveVitalsClickListener4 implements View.OnClickListener {

    final Doctors_NameSearch_IP_VitalsActivity activity;

    SaveVitalsClickListener4(Doctors_NameSearch_IP_VitalsActivity vitalsActivity) {
        activity = vitalsActivity;
    }
    /**
     * The dialog is dismissed before the URL is built, so it closes even if building throws.
     */
    public void onClick(View v) {
        Doctors_NameSearch_IP_VitalsActivity.dialog.dismiss();
        try {
            // The logged URL and the executed URL are built separately and must be kept identical.
            // Values are concatenated unencoded.
            Log.d("url", (activity.baseUrl + "SavingPatientVitalDetails?Regid=" + Integer.parseInt(activity.regId) + "&Encid=" + Integer.parseInt(activity.encId) + "&Vtime=" + activity.lastSavedValue + "&Temp=" + activity.noteTwo + "&Pulse=" + activity.noteFour + "&Systole=" + activity.systoleValue + "&Diastole=" + activity.noteSix + "&PSpo2=" + activity.noteSeven + "&Height=" + activity.heightValue + "&Weight=" + activity.noteOne + "&Bmi=" + String.valueOf(activity.painScorePosition) + "&PainScore=" + activity.noteEight + "&PResp=" + activity.noteThree + "&PBsa=" + activity.temperatureValue + "&Encby=" + Integer.parseInt(activity.userId) + "&pRtnVal=0"));
            // A non-numeric regId, encId or userId throws in the log line above, so no task
            // starts. The catch below absorbs the exception.
            new VitalsSaveTask(activity, null).execute(new String[]{activity.baseUrl + "SavingPatientVitalDetails?Regid=" + Integer.parseInt(activity.regId) + "&Encid=" + Integer.parseInt(activity.encId) + "&Vtime=" + activity.lastSavedValue + "&Temp=" + activity.noteTwo + "&Pulse=" + activity.noteFour + "&Systole=" + activity.systoleValue + "&Diastole=" + activity.noteSix + "&PSpo2=" + activity.noteSeven + "&Height=" + activity.heightValue + "&Weight=" + activity.noteOne + "&Bmi=" + String.valueOf(activity.painScorePosition) + "&PainScore=" + activity.noteEight + "&PResp=" + activity.noteThree + "&PBsa=" + activity.temperatureValue + "&Encby=" + Integer.parseInt(activity.userId) + "&pRtnVal=0"});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
