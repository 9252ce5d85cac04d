/*
 * Runs a background POST to the refresh endpoint and keeps the body in response. On the UI thread
 * it parses the new token, saves it with a "Bearer " prefix, and marks the session as logged in.
 * The pendingRequest check then decides whether ExaminationNotesTask4 reruns. response and token
 * are the state passed between the two phases.
 */
package com.zenrira;

import android.os.AsyncTask;
import android.util.Log;

import com.zenrira.helper.ActivityHelper;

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
 * Gets a new token from the "refresh" endpoint and stores it. It then reruns the examination notes
 * request when pendingRequest is "d".
 */
class TokenRefreshTask14 extends AsyncTask {
    String response;
    String token = "";

    final Doctors_NameSearch_IP_ExaminationNotesActivity activity;

    protected Object doInBackground(Object[] objArr) {
        String[] strArr = (String[]) objArr;
        try {
            // Task arguments are not read; the URL is always the helper's base URL followed by
            // "refresh".
            HttpURLConnection httpConnection = (HttpURLConnection) new URL(this.activity.appHelper.getBaseUrl() + "refresh").openConnection();
            httpConnection.setDoOutput(true);
            httpConnection.setUseCaches(false);
            httpConnection.setConnectTimeout(10000);
            httpConnection.setReadTimeout(10000);
            httpConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            httpConnection.setRequestProperty("Accept", "application/json; charset=UTF-8");
            httpConnection.setRequestMethod("POST");
            // The current Authorization value is sent to obtain the replacement.
            httpConnection.setRequestProperty("Authorization", this.activity.appHelper.getAuthorization());
            httpConnection.connect();
            // Called to send the request; the status is not checked.
            httpConnection.getResponseCode();
            // An error status makes getInputStream throw, which leaves response null. A null
            // response becomes an empty string below, fails to parse, and stores nothing.
            this.response = Doctors_NameSearch_IP_ExaminationNotesActivity.readResponse(activity, httpConnection.getInputStream());
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        return null;
    }

    protected void onPostExecute(Object o) {
        super.onPostExecute((String) o);
        try {
            // Expects a body shaped like {"authorisation":{"token":...}}; on a parse error nothing
            // is stored.
            JSONObject authorisationObject = new JSONObject(this.response == null ? "" : this.response).getJSONObject("authorisation");
            this.token = authorisationObject.getString("token");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        ActivityHelper helper = this.activity.appHelper;
        // Stored under spToken with a "Bearer " prefix, so a token "abc" becomes "Bearer abc". The
        // logged-in flag is set only after a token was parsed.
        ViewUtils.appendAndSave(ViewUtils.newBuilder("Bearer "), this.token, helper, "spToken");
        this.activity.appHelper.putBoolean("spSudahLogin", true);
        // Only "d" triggers the rerun; any other value ends after saving the token.
        if (this.activity.pendingRequest.equals("d")) {
            try {
                Log.d("DoctorID", this.activity.doctorId);
                // The rerun uses apiBaseUrl, not the helper's base URL. encId is UTF-8
                // URL-encoded, so "12 3" becomes "12+3".
                new ExaminationNotesTask4(this.activity).execute(new String[]{this.activity.apiBaseUrl + "ExaminationNotes?EncId=" + URLEncoder.encode(this.activity.encId, "UTF-8")});
            } catch (UnsupportedEncodingException e2) {
                Log.d("Test", "2");
                e2.printStackTrace();
            }
        }
    }

    /**
     * Binds the task to the activity whose helper, URLs and pendingRequest it uses.
     */
    TokenRefreshTask14(Doctors_NameSearch_IP_ExaminationNotesActivity doctors_nameSearch_ip_examinationNotesActivity) {
        this.activity = doctors_nameSearch_ip_examinationNotesActivity;
    }
}
