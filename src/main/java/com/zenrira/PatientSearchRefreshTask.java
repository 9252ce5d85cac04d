/*
 * Renews the session token off the main thread and, once it is stored, may resume a patient-name
 * search. doInBackground posts to the session helper's base URL plus "refresh" with the current
 * Authorization header and keeps the raw body in response. onPostExecute then runs on the main
 * thread, reads authorisation.token from that body, saves it through sessionHelper and sets the
 * login flag. When the activity's pendingRequest is "p", it shows a progress dialog and starts a
 * PatientSearchTask with the encoded search URL.
 */
package com.zenrira;

import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;

import app.progress.SpinnerBuilder;
import common.util.text.builder.ViewUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches a fresh token, stores it, then, when pendingRequest is "p", shows a progress dialog and
 * starts the patient search.
 */
class PatientSearchRefreshTask extends AsyncTask
{
    /**
     * Holds the token parsed from the refresh reply; it stays empty until onPostExecute parses
     * one.
     */
    String token;
    /**
     * Written by doInBackground and read by onPostExecute; it stays null when the request fails.
     */
    String response;
    final Doctors_SearchbyNamePatientListingActivity activity;

    PatientSearchRefreshTask(Doctors_SearchbyNamePatientListingActivity v) { super();
    this.token = "";
    this.activity = v;
    }

    // Requests a fresh token from the "refresh" endpoint

    @Override
    protected Object doInBackground(Object[] params) {
        String[] urls = (String[]) params;
        try {
            // The execute arguments are not used; the URL comes only from the session helper's
            // base URL.
            URL url = new URL(this.activity.sessionHelper.getBaseUrl() + "refresh");
            HttpURLConnection httpurlconnection = (HttpURLConnection) url.openConnection();
            httpurlconnection.setDoOutput(true);
            httpurlconnection.setUseCaches(false);
            httpurlconnection.setConnectTimeout(10000);
            httpurlconnection.setReadTimeout(10000);
            httpurlconnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            httpurlconnection.setRequestProperty("Accept", "application/json; charset=UTF-8");
            httpurlconnection.setRequestMethod("POST");
            httpurlconnection.setRequestProperty("Authorization", this.activity.sessionHelper.getAuthorization());
            httpurlconnection.connect();
            int i = httpurlconnection.getResponseCode();
            // HttpURLConnection throws IOException from getInputStream for a status of 400 or
            // above, so an error reply leaves response null instead of holding its body.
            this.response = Doctors_SearchbyNamePatientListingActivity.readStream(this.activity, httpurlconnection.getInputStream());
            System.out.print(this.response);
        } catch (MalformedURLException malformedurlexception) {
            malformedurlexception.printStackTrace();
        } catch (IOException ioexception) {
            ioexception.printStackTrace();
        }
        // Returns null on every path, so onPostExecute works only from the response field.
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute((String) result);
        try {
            // A null response is parsed as an empty string, which JSONObject rejects, so a failed
            // request ends in the catch below.
            JSONObject reader = new JSONObject(this.response == null ? "" : this.response);
            JSONObject sys = reader.getJSONObject("authorisation");
            // A parse failure returns here, so nothing below is stored or resent.
            this.token = sys.getString("token");
            System.out.print(this.token);
        } catch (JSONException jSONException) {
            jSONException.printStackTrace();
            return;
        }
        // Stored under "spToken" as "Bearer " followed by the token; the login flag is set only
        // when parsing succeeded.
        ViewUtils.appendAndSave(ViewUtils.newBuilder("Bearer "), this.token, this.activity.sessionHelper, "spToken");
        this.activity.sessionHelper.putBoolean("spSudahLogin", true);

        // pendingRequest must not be null, or equals throws.
        if (this.activity.pendingRequest.equals("p")) {
            try {
                Log.d("Intryblock", "0");

                Log.d("PatientName", this.activity.patientName);
                Log.d("DoctorID", this.activity.drId);

                // Build and show the progress dialog before searching
                SpinnerBuilder progressBuilder = new SpinnerBuilder(this.activity);
                progressBuilder.setDirection(100);
                progressBuilder.setTrackColor(this.activity.getResources().getColor(R.color.background_color));
                progressBuilder.setStartColor(Color.parseColor("#134D92"));
                progressBuilder.setTrackAlpha(0.0f);
                progressBuilder.setStrokeWidth(15);
                progressBuilder.setEndColor(this.activity.getResources().getColor(R.color.background_color));
                // The dialog is kept in the activity's progressDialog field rather than a local,
                // so it outlives this task.
                this.activity.progressDialog = progressBuilder.build();
                this.activity.progressDialog.show();

                // The same URL is built twice, once to log and once to execute; for a name "a b"
                // and doctor id "12" it ends in
                // ptSearchDetails?Asterid=0&ptName=a+b&Drid=12&Locid=1.
                Log.d("URL",
                        this.activity.serviceUrl +
                        "ptSearchDetails?Asterid=0&ptName=" + URLEncoder.encode(this.activity.patientName, "UTF-8") +
                        "&Drid=" + URLEncoder.encode(this.activity.drId, "UTF-8") + "&Locid=1");
                PatientSearchTask patientSearchTask = new PatientSearchTask(
                        this.activity);
                patientSearchTask.execute(new String[]{
                        this.activity.serviceUrl +
                        "ptSearchDetails?Asterid=0&ptName=" +
                        URLEncoder.encode(this.activity.patientName, "UTF-8") +
                        "&Drid=" + URLEncoder.encode(this.activity.drId, "UTF-8") + "&Locid=1"});
            } catch (UnsupportedEncodingException e) {
                Log.d("Exception", String.valueOf(e));
            }
        }
    }
}
