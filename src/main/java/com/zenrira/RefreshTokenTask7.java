/*
 * Refreshes the session by POSTing to the base URL plus "refresh" with the stored Authorization
 * header, keeping the raw body in response. On the main thread the token is saved under spToken
 * with the login flag set, and a pending prescription request is sent again with the activity's
 * encId, built on activity.baseUrl rather than viewUtils.
 */
package com.zenrira;

import android.os.AsyncTask;
import android.util.Log;

import com.zenrira.helper.ActivityHelper;

import common.util.text.builder.ViewUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts to the refresh endpoint with the current authorization and reads the new token. It repeats
 * the prescription fetch when pendingRequest is "d".
 */
class RefreshTokenTask7 extends AsyncTask {
    final Doctors_Uhid_OP_PrescriptionNotesActivity activity;
    String response;
    /**
     * Starts as "" and is replaced only when the reply parses.
     */
    String token = "";

    RefreshTokenTask7(Doctors_Uhid_OP_PrescriptionNotesActivity activity) {
        this.activity = activity;
    }

    protected Object doInBackground(Object[] object) {
        String[] url = {(String) object[0]};


        URL refresh_token_url = null;
        try {
            StringBuilder urlBuilder = new StringBuilder();
            urlBuilder.append(this.activity.viewUtils.getBaseUrl());
            urlBuilder.append("refresh");
            refresh_token_url = new URL(urlBuilder.toString());
            HttpURLConnection http = (HttpURLConnection) refresh_token_url.openConnection();
            http.setDoOutput(true);
            http.setUseCaches(false);
            http.setConnectTimeout(10000);
            http.setReadTimeout(10000);
            http.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            http.setRequestProperty("Accept", "application/json; charset=UTF-8");
            http.setRequestMethod("POST");
            http.setRequestProperty("Authorization", this.activity.viewUtils.getAuthorization());
            http.connect();
            // The status is read but not kept; for error statuses getInputStream throws
            // IOException, leaving response null.
            http.getResponseCode();

            InputStream is = null;
            is = http.getInputStream();
            this.response = Doctors_Uhid_OP_PrescriptionNotesActivity.readStream(this.activity, is);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void onPostExecute(Object o) {
        super.onPostExecute((String) o);
        // A null response is swapped for "", which JSONObject rejects, so a failed request ends at
        // the same early return as malformed JSON.
        try {
            // Expects {"authorisation":{"token":...}}. A parse failure skips the steps below,
            // so nothing is stored or resent.
            this.token = (new JSONObject(this.response == null ? "" : this.response)).getJSONObject("authorisation").getString("token");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        ActivityHelper helper = this.activity.viewUtils;
        // spToken is the same key LoginTask2 writes its Bearer token to, and the flag on the next
        // line matches its login flag too.
        ViewUtils.appendAndSave(ViewUtils.newBuilder("Bearer "), this.token, helper, "spToken");
        this.activity.viewUtils.putBoolean("spSudahLogin", true);
        // The prescription fetch repeats only when pendingRequest equals "d". The marker is compared
        // here, not cleared.
        if (this.activity.pendingRequest.equals("d")) {
            try {
                Log.d("DoctorID", this.activity.doctorId);
                PrescriptionNotesFetchTask3 task = new PrescriptionNotesFetchTask3(this.activity);
                // encId is URL-encoded, e.g. "A 1" becomes "Prescription?EncId=A+1"; the encoding
                // error is caught and only logged.
                String[] urls = new String[]{this.activity.baseUrl + "Prescription?EncId=" + URLEncoder.encode(this.activity.encId, "UTF-8")};
                task.execute(urls);
            } catch (UnsupportedEncodingException e) {
                Log.d("Test", "2");
                e.printStackTrace();
            }
        }

    }
}
