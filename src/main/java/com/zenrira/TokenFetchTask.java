/*
 * Refreshes the access token for the chief complaints screen, then resumes the chief complaint
 * request. doInBackground ignores its URL argument and POSTs to the helper's base URL plus
 * "refresh", sending the current Authorization header. It keeps the reply body in response.
 * onPostExecute extracts authorisation.token, hands it over with a "Bearer " prefix under spToken,
 * and sets spSudahLogin to true. It starts ChiefComplaintTask when pendingRequest is "d".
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

class TokenFetchTask extends AsyncTask<String, Void, String> {
    TokenFetchTask(Doctors_NameSearch_IP_ChiefComplaintsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String ... urls) {
        try {
            URL obj = new URL(activity.apiHelper.getBaseUrl() + "refresh");

            HttpURLConnection httpcon = (HttpURLConnection) obj.openConnection();
            httpcon.setDoOutput(true);
            httpcon.setUseCaches(false);
            // Connect and read timeouts are both 10000 ms. A stall past either throws an
            // IOException, which is printed and leaves response null.
            httpcon.setConnectTimeout(10000);
            httpcon.setReadTimeout(10000);
            httpcon.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            httpcon.setRequestProperty("Accept", "application/json; charset=UTF-8");
            httpcon.setRequestMethod("POST");
            httpcon.setRequestProperty("Authorization", activity.apiHelper.getAuthorization());
            httpcon.connect();
            // The status is requested but not used, and the body is then read without checking it.
            httpcon.getResponseCode();

            response = Doctors_NameSearch_IP_ChiefComplaintsActivity.readStream(activity, httpcon.getInputStream());
        } catch (MalformedURLException ex) {
            ex.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String result)
    {
        super.onPostExecute(result);
        // With no body, the stored token and the pending request stay as they were.
        if (response == null) {
            return;
        }
        try {
            // If the reply has no authorisation.token, nothing is stored.
            JSONObject obj = new JSONObject(response);
            JSONObject ja = obj.getJSONObject("authorisation");
            token = ja.getString("token");

        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // Reached only after the token has parsed. The builder is seeded with "Bearer " and paired
        // with the key spToken.
        ViewUtils.appendAndSave(ViewUtils.newBuilder("Bearer "), token, activity.apiHelper, "spToken");
        activity.apiHelper.putBoolean("spSudahLogin", true);

        // The chief complaint fetch resumes after the refresh only when pendingRequest is "d".
        if (activity.pendingRequest.equals("d")) {
            try {
                Log.d("DoctorID", activity.doctorId);
                // The encounter ID is URL-encoded as UTF-8 before it is appended as the EncId
                // query value.
                new ChiefComplaintTask(activity).execute(new String[]{activity.serverUrl + "ChiefComplaint?EncId=" + URLEncoder.encode(activity.encId, "UTF-8")});

            } catch (UnsupportedEncodingException e) {
                Log.d("Test", "2");
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts empty and is replaced only when the reply holds authorisation.token.
     */
    String token = "";
    String response;

    final Doctors_NameSearch_IP_ChiefComplaintsActivity activity;
}
