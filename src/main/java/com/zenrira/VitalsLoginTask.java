/*
 * Refreshes the session token with a POST. When a token is read from the reply, it is saved with a
 * logged-in flag through the activity's helper. Then, if the pending request is d, the vitals
 * query URL is built from the activity's fields and VitalsSaveTask5 is started. The background
 * step leaves the raw reply in response for the UI step, and the helper and the activity's vitals
 * fields are state shared with the rest of the vitals screen.
 */
package com.zenrira;

import android.os.AsyncTask;
import android.util.Log;

import common.util.text.builder.ViewUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

class VitalsLoginTask extends AsyncTask {
    /**
     * Null when the request fails. onPostExecute then parses an empty string, which throws
     * JSONException.
     */
    String response;
    final OPMgmt_VitalsActivity activity;
    String token = "";

    protected Object doInBackground(Object[] objArr) {
        String[] strArr = (String[]) objArr;
        try {
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(this.activity.helper.getBaseUrl() + "refresh").openConnection();
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setUseCaches(false);
            // Both timeouts are 10 seconds. An expired timeout is an IOException and leaves
            // response null.
            httpURLConnection.setConnectTimeout(10000);
            httpURLConnection.setReadTimeout(10000);
            httpURLConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            httpURLConnection.setRequestProperty("Accept", "application/json; charset=UTF-8");
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setRequestProperty("Authorization", this.activity.helper.getAuthorization());
            httpURLConnection.connect();
            // The status is not checked. An error status makes getInputStream throw, so response
            // stays null.
            httpURLConnection.getResponseCode();
            OPMgmt_VitalsActivity oPMgmt_VitalsActivity = this.activity;
            this.response = OPMgmt_VitalsActivity.convertStreamToString(oPMgmt_VitalsActivity, httpURLConnection.getInputStream());
            System.out.print(this.response);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        return null;
    }

    protected void onPostExecute(Object obj) {
        String str = (String) obj;
        super.onPostExecute(str);
        try {
            // Reads the token from authorisation.token; on a JSONException or a missing response
            // it returns here, so nothing below is saved or sent.
            this.token = new JSONObject(this.response == null ? "" : this.response).getJSONObject("authorisation").getString("token");
            System.out.print(this.token);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        ViewUtils.appendAndSave(ViewUtils.newBuilder("Bearer "), this.token, this.activity.helper, "spToken");
        // Set only after a token was parsed.
        this.activity.helper.putBoolean("spSudahLogin", true);
        // pendingRequest must be non-null. Only d sends the vitals; any other value stops after
        // the token is saved.
        if (this.activity.pendingRequest.equals("d")) {
            try {
                OPMgmt_VitalsActivity oPMgmt_VitalsActivity = this.activity;
                // Logs a copy of the URL built below, so a change to one must be made to both for
                // the log to match what is sent.
                Log.d("url", oPMgmt_VitalsActivity.hospitalName + "SavingPatientVitalDetails?Regid=" + Integer.parseInt(oPMgmt_VitalsActivity.rgId) + "&Encid=" + Integer.parseInt(this.activity.encId) + "&Vtime=" + URLEncoder.encode(this.activity.vitalsTime, "UTF-8") + "&Temp=" + this.activity.temperatureValue + "&Pulse=" + this.activity.pulseValue + "&Systole=" + this.activity.bpSystolicValue + "&Diastole=" + this.activity.bpDiastolicValue + "&PSpo2=" + this.activity.spo2Value + "&Height=" + this.activity.pendingValue + "&Weight=" + this.activity.weightValue + "&Bmi=" + String.valueOf(this.activity.bmiValue) + "&PainScore=" + URLEncoder.encode(this.activity.painScore, "UTF-8") + "&PResp=" + this.activity.respirationValue + "&PBsa=" + this.activity.scoreValue + "&Encby=" + Integer.parseInt(this.activity.userId) + "&pRtnVal=0");
                oPMgmt_VitalsActivity = this.activity;
                VitalsSaveTask5 vitalsSaveTask5 = new VitalsSaveTask5(oPMgmt_VitalsActivity, null);
                String[] strArr = new String[1];
                // Regid, Encid and Encby go through Integer.parseInt, so a non-numeric value
                // throws and nothing is sent, and an rgId of 0042 goes out as 42. Only vitalsTime
                // and painScore are URL-encoded; every other value is appended as it stands.
                strArr[0] = this.activity.hospitalName + "SavingPatientVitalDetails?Regid=" + Integer.parseInt(this.activity.rgId) + "&Encid=" + Integer.parseInt(this.activity.encId) + "&Vtime=" + URLEncoder.encode(this.activity.vitalsTime, "UTF-8") + "&Temp=" + this.activity.temperatureValue + "&Pulse=" + this.activity.pulseValue + "&Systole=" + this.activity.bpSystolicValue + "&Diastole=" + this.activity.bpDiastolicValue + "&PSpo2=" + this.activity.spo2Value + "&Height=" + this.activity.pendingValue + "&Weight=" + this.activity.weightValue + "&Bmi=" + String.valueOf(this.activity.bmiValue) + "&PainScore=" + URLEncoder.encode(this.activity.painScore, "UTF-8") + "&PResp=" + this.activity.respirationValue + "&PBsa=" + this.activity.scoreValue + "&Encby=" + Integer.parseInt(this.activity.userId) + "&pRtnVal=0";
                vitalsSaveTask5.execute(strArr);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    VitalsLoginTask(OPMgmt_VitalsActivity oPMgmt_VitalsActivity) {
        this.activity = oPMgmt_VitalsActivity;
    }
}
