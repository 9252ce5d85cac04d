/*
 * Pairs a token refresh with a follow-up request. The background step stores the server reply in
 * the response field, and the UI step parses it, stores the result through the activity's helper
 * and may start ExaminationNotesTask. The helper supplies both the base URL and the current
 * Authorization header and also receives the new values, so it is state shared across tasks. Both
 * steps must run on the same instance in the AsyncTask order, background step first.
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
 * Refreshes the session token and saves it, then for pendingRequest "d" loads the examination notes for the
 * current encounter.
 */
class ExaminationNotesLoginTask extends AsyncTask {
    /**
     * Body of the refresh reply. It is null when connecting or reading throws.
     */
    String response;
    final OPMgmt_ExaminationNotesActivity activity;
    String token = "";

    protected Object doInBackground(Object[] objArr) {
        String[] strArr = (String[]) objArr;
        try {
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(this.activity.helper.getBaseUrl() + "refresh").openConnection();
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setUseCaches(false);
            // Both timeouts are 10 seconds. An expired timeout surfaces as an IOException and
            // leaves response null.
            httpURLConnection.setConnectTimeout(10000);
            httpURLConnection.setReadTimeout(10000);
            httpURLConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            httpURLConnection.setRequestProperty("Accept", "application/json; charset=UTF-8");
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setRequestProperty("Authorization", this.activity.helper.getAuthorization());
            httpURLConnection.connect();
            // The status is read but not checked. For an error status, getInputStream throws an
            // IOException, so response stays null.
            httpURLConnection.getResponseCode();
            OPMgmt_ExaminationNotesActivity oPMgmt_ExaminationNotesActivity = this.activity;
            this.response = OPMgmt_ExaminationNotesActivity.readStream(oPMgmt_ExaminationNotesActivity, httpURLConnection.getInputStream());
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
        if (this.response == null) {
            return;
        }
        try {
            // Reads the token from authorisation.token; with no response or on a JSONException
            // nothing is saved.
            this.token = new JSONObject(this.response).getJSONObject("authorisation").getString("token");
            System.out.print(this.token);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // The new token goes through ViewUtils with a builder started as Bearer plus a space,
        // under the spToken key.
        ViewUtils.appendAndSave(ViewUtils.newBuilder("Bearer "), this.token, this.activity.helper, "spToken");
        // Set only after a token was read.
        this.activity.helper.putBoolean("spSudahLogin", true);
        // pendingRequest must be non-null. Only the value d starts the notes load; any other value
        // leaves just the refreshed token.
        if (this.activity.pendingRequest.equals("d")) {
            try {
                Log.d("DoctorID", this.activity.doctorId);
                OPMgmt_ExaminationNotesActivity oPMgmt_ExaminationNotesActivity = this.activity;
                ExaminationNotesTask examinationNotesTask = new ExaminationNotesTask(oPMgmt_ExaminationNotesActivity);
                String[] strArr = new String[1];
                // encId is URL-encoded as UTF-8 before going into the query, so an id containing a
                // space is sent with a plus sign.
                strArr[0] = this.activity.baseUrl + "ExaminationNotes?EncId=" + URLEncoder.encode(this.activity.encId, "UTF-8");
                examinationNotesTask.execute(strArr);
            } catch (UnsupportedEncodingException e2) {
                Log.d("Test", "2");
                e2.printStackTrace();
            }
        }
    }

    ExaminationNotesLoginTask(OPMgmt_ExaminationNotesActivity oPMgmt_ExaminationNotesActivity) {
        this.activity = oPMgmt_ExaminationNotesActivity;
    }
}
