/*
 * Runs a token refresh in two steps that share the response field. doInBackground POSTs to the
 * loader's base URL plus "refresh" and keeps the body. onPostExecute parses that body, saves the
 * prefixed token through the loader and, when pendingRequest is "d", starts PatientHistoryTask5
 * for the activity's encounter.
 */
package com.zenrira;

import android.os.AsyncTask;

import common.util.text.builder.ViewUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Refreshes the auth token, stores it, and repeats the patient-history request when the activity
 * marked it with "d".
 */
class PatientHistoryRefreshTask extends AsyncTask<String, Void, String> {
    final OPMgmt_PatientHistoryActivity activity;
    String token = "";
    String response;

    PatientHistoryRefreshTask(OPMgmt_PatientHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(activity.loader.getBaseUrl() + "refresh").openConnection();
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            conn.setRequestProperty("Accept", "application/json; charset=UTF-8");
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Authorization", activity.loader.getAuthorization());
            conn.connect();
            // The status is not checked here. For an error status getInputStream throws
            // IOException, so response stays null.
            conn.getResponseCode();
            response = OPMgmt_PatientHistoryActivity.readStream(activity, conn.getInputStream());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // With no body, nothing is saved and the history request is not repeated.
        if (response == null) {
            return;
        }
        try {
            // The body must look like {"authorisation":{"token":...}}. Any other shape returns
            // from the catch below without saving.
            token = new JSONObject(response).getJSONObject("authorisation").getString("token");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // For a token abc the saved value is "Bearer abc".
        ViewUtils.appendAndSave(ViewUtils.newBuilder("Bearer "), token, activity.loader, "spToken");
        activity.loader.putBoolean("spSudahLogin", true);
        if (activity.pendingRequest.equals("d")) {
            try {
                // encounterId is URL-encoded, so an id with a space such as "12 3" is sent as
                // "12+3".
                new PatientHistoryTask5(activity).execute(activity.serverUrl + "PatientHistory?EncId=" + URLEncoder.encode(activity.encounterId, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }
}
