/*
 * The body read in doInBackground reaches onPostExecute through the response field, not through
 * the return value, which is always null. onPostExecute runs on the main thread. It writes the
 * token and the spSudahLogin flag through the activity's sessionHelper before any follow-up
 * ProgressNotesLoadTask3 starts, so that task runs after the new values are in place.
 */
package com.zenrira;

import android.os.AsyncTask;
import android.util.Log;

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
 * Refreshes the bearer token and stores it. When pendingRequest is "d", it then reloads the progress
 * notes.
 */
class RefreshTokenTask5 extends AsyncTask {

    final OPMgmt_ProgressNotesActivity activity;
    String response;
    String token = "";

    protected Object doInBackground(Object[] params) {
        try {
            // The URL is the session's base URL with "refresh" appended, so a base ending in
            // "/api/" gives ".../api/refresh".
            HttpURLConnection httpurlconnection = (HttpURLConnection)(new URL((new StringBuilder()).append(activity.sessionHelper.getBaseUrl()).append("refresh").toString())).openConnection();
            httpurlconnection.setDoOutput(true);
            httpurlconnection.setUseCaches(false);
            httpurlconnection.setConnectTimeout(10000);
            httpurlconnection.setReadTimeout(10000);
            httpurlconnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            httpurlconnection.setRequestProperty("Accept", "application/json; charset=UTF-8");
            httpurlconnection.setRequestMethod("POST");
            httpurlconnection.setRequestProperty("Authorization", activity.sessionHelper.getAuthorization());
            httpurlconnection.connect();
            // The status code is fetched but not kept; only the parsed body decides what happens
            // next.
            httpurlconnection.getResponseCode();
            // getInputStream throws IOException for an error status, and the catch below handles
            // it, leaving response null.
            response = OPMgmt_ProgressNotesActivity.readStream(activity, httpurlconnection.getInputStream());
            System.out.print(response);
        }
        catch (MalformedURLException malformedurlexception) {
            malformedurlexception.printStackTrace();
        }
        catch (IOException ioexception) {
            ioexception.printStackTrace();
        }
        return null;
    }

    protected void onPostExecute(Object obj) {
        JSONObject jsonobject;
        super.onPostExecute((String)obj);
        // A null response from a failed request becomes "" in the parse below, which also throws
        // JSONException, so a network failure ends in the catch as well.
        try {
            // Expects {"authorisation":{"token":"..."}}. A missing key throws JSONException, which
            // is caught, and nothing is stored.
            jsonobject = new JSONObject(response == null ? "" : response);
            token = jsonobject.getJSONObject("authorisation").getString("token");
            System.out.print(token);
        }
        catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
            return;
        }
        ViewUtils.appendAndSave(ViewUtils.newBuilder("Bearer "), token, activity.sessionHelper, "spToken");
        // Set to true only after a token was parsed.
        activity.sessionHelper.putBoolean("spSudahLogin", true);
        // pendingRequest must be non-null here; only the exact value "d" triggers the reload.
        if(activity.pendingRequest.equals("d")) {
            try {
                Log.d("DoctorID", activity.doctorId);
                ProgressNotesLoadTask3 progressnotesloadtask1 = new ProgressNotesLoadTask3(activity);
                String urls[] = new String[1];
                // The encounter id is URL-encoded and appended to apiBaseUrl, not to the
                // sessionHelper base URL used for the refresh.
                urls[0] = (new StringBuilder())
                    .append(activity.apiBaseUrl)
                    .append("ProgressNotes?EncId=")
                    .append(URLEncoder.encode(activity.encId, "UTF-8")).toString();
                progressnotesloadtask1.execute(urls);
            }
            catch (UnsupportedEncodingException unsupportedencodingexception) {
                Log.d("Test", "2");
                unsupportedencodingexception.printStackTrace();
            }
        }
    }

    RefreshTokenTask5(OPMgmt_ProgressNotesActivity opmgmt_progressnotesactivity) {
        activity = opmgmt_progressnotesactivity;
    }
}
