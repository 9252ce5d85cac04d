/*
 * Renews the login token for the plan-of-care screen. doInBackground posts to the base URL plus
 * "refresh" with the current Authorization header and stores the body in the response field.
 * onPostExecute saves authorisation.token as a "Bearer " value under "spToken" and marks
 * "spSudahLogin" as true. If pendingRequest is "d", it reloads the plan of care for
 * activity.encId.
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

class TokenRefreshTask13 extends AsyncTask<String, Void, String> {
    final PlanOfCareActivity activity;
    String response;
    String token = "";

    @Override
    protected String doInBackground(String... urls) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(this.activity.sessionHelper.getBaseUrl() + "refresh").openConnection();
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            connection.setRequestProperty("Accept", "application/json; charset=UTF-8");
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Authorization", this.activity.sessionHelper.getAuthorization());
            connection.connect();
            // The status is not checked; an error status makes getInputStream throw, leaving
            // response null so onPostExecute returns early.
            connection.getResponseCode();
            this.response = PlanOfCareActivity.readStream(this.activity, connection.getInputStream());
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        if (this.response == null) {
            return;
        }
        try {
            // If the reply lacks authorisation.token, nothing is saved.
            this.token = new JSONObject(this.response).getJSONObject("authorisation").getString("token");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        ViewUtils.appendAndSave(ViewUtils.newBuilder("Bearer "), this.token, this.activity.sessionHelper, "spToken");
        this.activity.sessionHelper.putBoolean("spSudahLogin", true);
        // "d" is the only value that triggers a reload; any other value just keeps the new token.
        if (this.activity.pendingRequest.equals("d")) {
            try {
                Log.d("DoctorID", this.activity.doctorId);
                // encId is URL-encoded into the EncId query value of the PlanofCare URL.
                new PlanOfCareTask4(this.activity).execute(new String[]{this.activity.baseUrl + "PlanofCare?EncId=" + URLEncoder.encode(this.activity.encId, "UTF-8")});
            } catch (UnsupportedEncodingException e2) {
                Log.d("Test", "2");
                e2.printStackTrace();
            }
        }
    }

    TokenRefreshTask13(PlanOfCareActivity activity) {
        this.activity = activity;
    }
}
