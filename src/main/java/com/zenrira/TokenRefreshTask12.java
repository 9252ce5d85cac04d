/*
 * POSTs to the session's "refresh" endpoint with the current authorization header, passes the
 * returned token to ViewUtils with a "Bearer " builder and the key "spToken", and sets
 * "spSudahLogin" to true. The reply text travels from doInBackground to onPostExecute through the
 * response field. After that, the activity's pinEmpty3 picks at most one follow-up: "d" runs
 * PinVerificationTask on UserCredentialVerification, "h" runs PostJsonTask on UserLogInfo, and "g"
 * runs PinVerificationTask2 on GETVERSION. If the reply is missing or lacks authorisation.token,
 * nothing is saved and no follow-up runs.
 */
package com.zenrira;

import android.os.AsyncTask;

import common.util.text.builder.ViewUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

class TokenRefreshTask12 extends AsyncTask<String, Void, String> {
    final PinVerificationActivity pinVerificationActivity;
    String response;
    String token = "";

    protected String doInBackground(String... strArr) {
        try {
            // "refresh" is appended with no separator, so a base URL of "X/" gives "X/refresh".
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(pinVerificationActivity.sessionHelper.getBaseUrl() + "refresh").openConnection();
            // No body is written, so only the method and headers make up the request.
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setUseCaches(false);
            // Both limits are 10000 ms, which is 10 seconds each for connecting and reading.
            httpURLConnection.setConnectTimeout(10000);
            httpURLConnection.setReadTimeout(10000);
            httpURLConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            httpURLConnection.setRequestProperty("Accept", "application/json; charset=UTF-8");
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setRequestProperty("Authorization", pinVerificationActivity.sessionHelper.getAuthorization());
            httpURLConnection.connect();
            // The status is read but not kept; an error status makes getInputStream throw, leaving
            // response null.
            httpURLConnection.getResponseCode();
            this.response = PinVerificationActivity.readStream(pinVerificationActivity, httpURLConnection.getInputStream());
            System.out.print(this.response);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        return null;
    }

    protected void onPostExecute(String str) {
        super.onPostExecute(str);
        try {
            // When parsing fails, the save and login flag below are skipped.
            this.token = new JSONObject(this.response == null ? "" : this.response).getJSONObject("authorisation").getString("token");
            System.out.print(this.token);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        ViewUtils.appendAndSave(ViewUtils.newBuilder("Bearer "), this.token, pinVerificationActivity.sessionHelper, "spToken");
        pinVerificationActivity.sessionHelper.putBoolean("spSudahLogin", true);
        if (pinVerificationActivity.pinEmpty3.equals("d")) {
            try {
                PinVerificationTask pinVerificationTask = new PinVerificationTask(pinVerificationActivity);
                // deviceId is URL-encoded into the DeviceID parameter.
                pinVerificationTask.execute(new String[]{pinVerificationActivity.baseUrl + "UserCredentialVerification?appID=1&DeviceID="
                        + URLEncoder.encode(pinVerificationActivity.deviceId, "UTF-8") + "&PinNo=0"});
            } catch (UnsupportedEncodingException e3) {
                e3.printStackTrace();
            }
        } else if (pinVerificationActivity.pinEmpty3.equals("h")) {
            try {
                // The ids pass through URL-encoding, which leaves digit strings unchanged, and are
                // then parsed, so "007" is sent as 7.
                PostJsonTask postJsonTask = new PostJsonTask(pinVerificationActivity, null);
                // appUserId and appId must be decimal digits. parseInt throws
                // NumberFormatException otherwise, and only UnsupportedEncodingException is caught
                // here.
                postJsonTask.execute(pinVerificationActivity.baseUrl + "UserLogInfo?UserId="
                        + Integer.parseInt(URLEncoder.encode(pinVerificationActivity.appUserId, "UTF-8"))
                        + "&Appid=" + Integer.parseInt(URLEncoder.encode(pinVerificationActivity.appId, "UTF-8"))
                        + "&MobNo=" + URLEncoder.encode(pinVerificationActivity.employeeMobile, "UTF-8")
                        + "&LogInOutTime=" + URLEncoder.encode(pinVerificationActivity.pinTimestamp, "UTF-8")
                        + "&InOrOut=I");
            } catch (UnsupportedEncodingException e4) {
                e4.printStackTrace();
            }
        } else {
            // Any other value, including "", starts no follow-up once the token is saved.
            if (pinVerificationActivity.pinEmpty3.equals("g")) {
                try {
                    PinVerificationTask2 pinVerificationTask22 = new PinVerificationTask2(pinVerificationActivity);
                    // appname is URL-encoded as UTF-8, so a space in the name is sent as "+".
                    pinVerificationTask22.execute(new String[]{pinVerificationActivity.baseUrl + "GETVERSION?appname="
                            + URLEncoder.encode(pinVerificationActivity.appName, "UTF-8")});
                } catch (UnsupportedEncodingException e5) {
                    e5.printStackTrace();
                }
            }
        }
    }

    TokenRefreshTask12(PinVerificationActivity pinVerificationActivity) {
        this.pinVerificationActivity = pinVerificationActivity;
    }
}
