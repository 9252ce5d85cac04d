/*
 * Shares the response field between a background refresh POST and a UI-thread step that saves the
 * new token through session and then branches on pendingRequest. "d" repeats the user credential
 * check for this device, "h" records a logout time through ConnectionCheckTask, and any other
 * value stops after saving.
 */
package com.zenrira;

import android.os.AsyncTask;
import android.util.Log;

import common.util.text.builder.ViewUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * POSTs to the refresh endpoint with the current authorization, stores the new token as "Bearer "
 * plus token under "spToken", then runs the follow-up chosen by pendingRequest.
 */
class RefreshTokenTask2 extends AsyncTask<String, String, String> {
    final FirstActivity_MIMS activity;
    String response;
    String token = "";

    RefreshTokenTask2(FirstActivity_MIMS activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            HttpURLConnection nc = (HttpURLConnection) new URL(activity.session.getBaseUrl() + "refresh").openConnection();
            nc.setDoOutput(true);
            nc.setConnectTimeout(10000);
            nc.setReadTimeout(10000);
            nc.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            nc.setRequestMethod("POST");
            nc.setRequestProperty("Authorization", activity.session.getAuthorization());
            // No explicit connect() is made, because getResponseCode opens the connection itself.
            // An error status later makes getInputStream throw, leaving response null.
            nc.getResponseCode();
            response = FirstActivity_MIMS.readStream(activity, nc.getInputStream());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        // A failed request leaves response null, so neither follow-up request is sent.
        if (response == null) {
            return;
        }
        try {
            token = new JSONObject(response).getJSONObject("authorisation").getString("token");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        ViewUtils.appendAndSave(ViewUtils.newBuilder("Bearer "), token, activity.session, "spToken");
        activity.session.putBoolean("spSudahLogin", true);
        try {
            if (activity.pendingRequest.equals("d")) {
                new UserCredentialLoader(activity).execute(activity.baseUrl + "UserCredentialVerification?appID=1&DeviceID="
                        + URLEncoder.encode(activity.deviceId, "UTF-8") + "&PinNo=0");
            } else if (activity.pendingRequest.equals("h")) {
                // The time comes from the device's local clock in yyyy-MM-dd HH:mm:ss form, 19
                // characters, and is stored on the activity before the URL is built.
                activity.logInOutTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis());
                // appUserId is URL-encoded and then parsed as an int, so it must be a plain
                // decimal number. Encoding leaves digits unchanged, so "15" is sent as 15. The
                // time's space becomes "+" and its colons become "%3A".
                new ConnectionCheckTask(activity, null).execute(activity.baseUrl + "UserLogInfo?UserId="
                        + Integer.parseInt(URLEncoder.encode(activity.appUserId, "UTF-8")) + "&Appid=1&MobNo="
                        + URLEncoder.encode(activity.mobile, "UTF-8") + "&LogInOutTime="
                        + URLEncoder.encode(activity.logInOutTime, "UTF-8") + "&InOrOut=O");
            }
        } catch (UnsupportedEncodingException e) {
            Log.d("Test", "2");
            e.printStackTrace();
        }
    }
}
