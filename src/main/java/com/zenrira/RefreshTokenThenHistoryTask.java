/*
 * Refreshes the session token and then reloads the patient history if that load was pending.
 * doInBackground POSTs to the helper's base URL plus "refresh" with the current Authorization
 * header and stores the body. onPostExecute takes the token from the authorisation object, saves
 * "Bearer " plus the token under "spToken", and sets "spSudahLogin". When pendingRequest is "d",
 * it starts PatientHistoryFetchTask for the encounter. Failed, unparsable or empty-token responses
 * stop before anything is saved.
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

class RefreshTokenThenHistoryTask extends AsyncTask {
    final Doctors_NameSearch_OP_PatientHistoryActivity activity;
    /**
     * Stays empty unless a token is parsed.
     */
    String token = "";
    String response;

    RefreshTokenThenHistoryTask(final Doctors_NameSearch_OP_PatientHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] urls) {
        try {


            // The URLs passed to execute are ignored, and the address always comes from the
            // helper.
            URL url = new URL(activity.helper.getBaseUrl() + "refresh");
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setDoOutput(true);

            urlConnection.setUseCaches(false);
            urlConnection.setConnectTimeout(10000);
            urlConnection.setReadTimeout(10000);
            urlConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            urlConnection.setRequestProperty("Accept", "application/json; charset=UTF-8");
            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("Authorization", activity.helper.getAuthorization());
            urlConnection.connect();
            // This call sends the request, and the status is not checked. For a status of 400 or
            // above, getInputStream throws an IOException that is caught below, so response stays
            // null.
            urlConnection.getResponseCode();
            response = Doctors_NameSearch_OP_PatientHistoryActivity.readStream(activity, urlConnection.getInputStream());

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object response) {
        super.onPostExecute((String) response);
        // A null response means the refresh request failed, so parsing is skipped.
        if (this.response == null) {
            return;
        }

        try {
            // Expects {"authorisation":{"token":...}}; if parsing fails, nothing is stored.
            JSONObject jo = new JSONObject(this.response);
            JSONObject qsTokenObject = jo.getJSONObject("authorisation");
            this.token = qsTokenObject.getString("token");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // An empty token string returns before saving, so neither the stored token nor the login
        // flag changes.
        if (this.token.isEmpty()) {
            return;
        }

        ViewUtils.appendAndSave(ViewUtils.newBuilder("Bearer "), this.token, activity.helper, "spToken");
        activity.helper.putBoolean("spSudahLogin",true);
        // The history is fetched only when pendingRequest is "d"; any other value leaves the
        // refresh as the only effect.
        if (activity.pendingRequest.equals("d")) {
            try {
                Log.d("DoctorID", activity.doctorId);
                PatientHistoryFetchTask patienthistoryfetchtask = new PatientHistoryFetchTask(activity);
                // encId must be non-null, because URLEncoder.encode throws on null input.
                patienthistoryfetchtask.execute(activity.baseUrl+"PatientHistory?EncId=" + URLEncoder.encode(activity.encId, "UTF-8"));
            } catch (UnsupportedEncodingException e2) {
                Log.d("Test", "2");
                e2.printStackTrace();
            }
        }

    }
}
