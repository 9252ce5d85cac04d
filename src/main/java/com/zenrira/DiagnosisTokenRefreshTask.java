/*
 * Gets a fresh authorization value by sending a bodiless POST to the helper's base URL plus
 * "refresh", then replays the diagnosis load. The background half only fills responseBody, and the
 * UI-thread half reads it. That field is the only hand-off between the two, and it stays null when
 * the request throws. On success the activity's shared helper receives both the spToken value and
 * the spSudahLogin flag. As with any AsyncTask, an instance runs once.
 */
package com.zenrira;

import android.os.AsyncTask;
import android.util.Log;

import com.zenrira.helper.ActivityHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

import common.util.text.builder.ViewUtils;

/**
 * Gets a new bearer token using the current one and saves it. When the activity's pendingRequest is "d", it
 * then loads the provisional diagnoses.
 */
class DiagnosisTokenRefreshTask extends AsyncTask<String, Void, Void> {

    /**
     * Raw reply text from the refresh call; null means the request failed before the body was
     * read.
     */
    String responseBody;

    /**
     * Token from the last successful parse, held without the "Bearer " prefix.
     */
    String token = "";


    final Doctors_NameSearch_OP_ProvisionalDiagnosisActivity activity;


    DiagnosisTokenRefreshTask(Doctors_NameSearch_OP_ProvisionalDiagnosisActivity doctors_NameSearch_OP_ProvisionalDiagnosisActivity) {
        this.activity = doctors_NameSearch_OP_ProvisionalDiagnosisActivity;
    }


    protected Void doInBackground(String... params) {
        InputStream inputStream = null;
        HttpURLConnection connection = null;
        try {
            // Only the headers carry data; the current Authorization value from the helper is what
            // this request sends.
            connection = (HttpURLConnection) new URL(activity.helper.getBaseUrl() + "refresh").openConnection();
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            connection.setRequestProperty("Accept", "application/json; charset=UTF-8");
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Authorization", activity.helper.getAuthorization());
            connection.connect();
            // The status is read but not checked, and for a status of 400 or above getInputStream
            // throws IOException, which leaves responseBody null.
            connection.getResponseCode();
            inputStream = connection.getInputStream();
            responseBody = Doctors_NameSearch_OP_ProvisionalDiagnosisActivity.readResponse(activity, inputStream);
        } catch (MalformedURLException e2) {
            e2.printStackTrace();
        } catch (IOException e3) {
            e3.printStackTrace();
        }
        return null;
    }


    /**
     * Runs on the UI thread. If there is no response or parsing fails, nothing is saved and the
     * diagnoses are not loaded.
     */
    protected void onPostExecute(Void params) {
        JSONObject jsonObject;
        super.onPostExecute(params);
        if (responseBody == null) {
            return;
        }
        try {
            jsonObject = new JSONObject(responseBody);
            this.token = jsonObject.getJSONObject("authorisation").getString("token");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        ActivityHelper helper = activity.helper;
        // For example, token abc is saved under spToken as "Bearer abc".
        ViewUtils.appendAndSave(ViewUtils.newBuilder("Bearer "), token, helper, "spToken");
        activity.helper.putBoolean("spSudahLogin", true);
        // Only the "d" pending request is replayed; any other value stops here with just the token
        // saved.
        if (activity.pendingRequest.equals("d")) {
            try {
                Log.d("DoctorID", activity.doctorId);
                // The encounter id is URL-encoded so spaces or & cannot split the query, and
                // because Java always supports UTF-8 the catch below is not expected to run.
                new ProvisionalDiagnosisLoadTask3(activity).execute(
                        activity.apiBaseUrl + "ProvDiagnosis?EncId=" + URLEncoder.encode(activity.encId, "UTF-8")
                );
            } catch (UnsupportedEncodingException e2) {
                Log.d("Test", "2");
                e2.printStackTrace();
            }
        }
    }
}
