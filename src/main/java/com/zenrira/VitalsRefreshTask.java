/*
 * Renews the session token off the main thread and, when a vitals save is pending, submits that
 * save. doInBackground posts to the helper's base URL plus "refresh" with the current
 * Authorization header and keeps the raw body in response. onPostExecute runs on the main thread:
 * it returns early on a null body, otherwise reads authorisation.token, stores it through
 * activityHelper and sets the login flag. When pendingRequest is "h", it builds the
 * SavingPatientVitalDetails query from the activity's vitals fields and hands it to a
 * VitalsSaveTask.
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

/**
 * Fetches a fresh token, stores it with a "Bearer " prefix, then, when pendingRequest is "h", starts
 * saving the vitals.
 */
class VitalsRefreshTask extends AsyncTask
{
    /**
     * Set only from a reply that parses; it starts empty.
     */
    String token;
    /**
     * Written on the worker thread and read in onPostExecute; AsyncTask runs doInBackground before
     * onPostExecute, so no lock is used.
     */
    String response;
    final Doctors_NameSearch_IP_VitalsActivity activity;

    VitalsRefreshTask(Doctors_NameSearch_IP_VitalsActivity v) { super();
    this.token = "";
    this.activity = v;
    }

    // Requests a fresh token from the "refresh" endpoint

    @Override
    protected Object doInBackground(Object[] params) {
        String[] urls = (String[]) params;
        try {
            // The execute arguments are ignored; the endpoint is the base URL with "refresh"
            // appended.
            URL url = new URL(this.activity.activityHelper.getBaseUrl() + "refresh");
            HttpURLConnection httpurlconnection = (HttpURLConnection) url.openConnection();
            httpurlconnection.setDoOutput(true);
            httpurlconnection.setUseCaches(false);
            httpurlconnection.setConnectTimeout(10000);
            httpurlconnection.setReadTimeout(10000);
            httpurlconnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            httpurlconnection.setRequestProperty("Accept", "application/json; charset=UTF-8");
            httpurlconnection.setRequestMethod("POST");
            httpurlconnection.setRequestProperty("Authorization", this.activity.activityHelper.getAuthorization());
            httpurlconnection.connect();
            int i = httpurlconnection.getResponseCode();
            // For an error status, getInputStream throws IOException, so response stays null and
            // onPostExecute returns at its null check.
            this.response = Doctors_NameSearch_IP_VitalsActivity.readStream(this.activity, httpurlconnection.getInputStream());
            System.out.print(this.response);
        } catch (MalformedURLException malformedurlexception) {
            malformedurlexception.printStackTrace();
        } catch (IOException ioexception) {
            ioexception.printStackTrace();
        }
        // Always returns null; the result travels through the response field instead.
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute((String) result);
        // A failed request leaves response null, and returning here keeps null from reaching the
        // JSONObject constructor.
        if (this.response == null) {
            return;
        }
        try {
            JSONObject reader = new JSONObject(this.response);
            JSONObject sys = reader.getJSONObject("authorisation");
            // A parse failure ends here without storing anything.
            this.token = sys.getString("token");
            System.out.print(this.token);
        } catch (JSONException jSONException) {
            jSONException.printStackTrace();
            return;
        }
        // Stored under "spToken" as "Bearer " followed by the token; the login flag below is set
        // only after a successful parse.
        ViewUtils.appendAndSave(ViewUtils.newBuilder("Bearer "), this.token, this.activity.activityHelper, "spToken");
        this.activity.activityHelper.putBoolean("spSudahLogin", true);
        // pendingRequest must not be null, or equals throws.
        if (this.activity.pendingRequest.equals("h")) {
            try {
                // The logged URL is built the same way as the executed one, and its parseInt calls
                // run first, so a bad id throws here and neither the log nor the save happens.
                Log.d("url",
                        this.activity.baseUrl +
                        "SavingPatientVitalDetails?Regid=" + Integer.parseInt(this.activity.regId) +
                        "&Encid=" + Integer.parseInt(this.activity.encId) + "&Vtime=" +
                        URLEncoder.encode(this.activity.vitalsTime, "UTF-8") + "&Temp=" +
                        this.activity.temperatureEntry + "&Pulse=" +
                        this.activity.pulseEntry + "&Systole=" +
                        this.activity.systolicEntry + "&Diastole=" +
                        this.activity.diastolicEntry + "&PSpo2=" +
                        this.activity.spo2Entry + "&Height=" +
                        this.activity.heightEntry + "&Weight=" +
                        this.activity.weightEntry + "&Bmi=" +
                        String.valueOf(this.activity.bmiValue) + "&PainScore=" +
                        this.activity.painScoreEntry + "&PResp=" +
                        this.activity.respirationEntry + "&PBsa=" +
                        this.activity.bsaValue + "&Encby=" +
                        Integer.parseInt(this.activity.userId) + "&pRtnVal=0");
                // Only the three ids are parsed and the time URL-encoded; every other value is
                // concatenated as is, so it must hold no '&', '=' or spaces. A failed parseInt skips the
                // save through the catch below.
                VitalsSaveTask vitalsSaveTask = new VitalsSaveTask(this.activity, null);
                // With regId "15", encId "7" and vitalsTime "10:30 AM", the query starts
                // Regid=15&Encid=7&Vtime=10%3A30+AM; bmiValue is converted with String.valueOf,
                // and the string always ends with &pRtnVal=0.
                vitalsSaveTask.execute(
                        this.activity.baseUrl + "SavingPatientVitalDetails?Regid=" +
                        Integer.parseInt(this.activity.regId) + "&Encid=" +
                        Integer.parseInt(this.activity.encId) + "&Vtime=" +
                        URLEncoder.encode(this.activity.vitalsTime, "UTF-8") + "&Temp=" +
                        this.activity.temperatureEntry + "&Pulse=" +
                        this.activity.pulseEntry + "&Systole=" +
                        this.activity.systolicEntry + "&Diastole=" +
                        this.activity.diastolicEntry + "&PSpo2=" +
                        this.activity.spo2Entry + "&Height=" +
                        this.activity.heightEntry + "&Weight=" +
                        this.activity.weightEntry + "&Bmi=" +
                        String.valueOf(this.activity.bmiValue) + "&PainScore=" +
                        this.activity.painScoreEntry + "&PResp=" +
                        this.activity.respirationEntry + "&PBsa=" +
                        this.activity.bsaValue + "&Encby=" +
                        Integer.parseInt(this.activity.userId) + "&pRtnVal=0");
            } catch (Exception e) {
                // Catches NumberFormatException from the id parses as well as encoding errors; the
                // pending save is then not sent and only a stack trace is printed.
                e.printStackTrace();
            }
        }
    }
}
