/*
 * Renews the session token for the discharge summary screen and then resends the request that
 * screen had waiting. doInBackground POSTs to the helper's base URL plus "refresh" with the
 * current Authorization header and keeps the body in the response field. onPostExecute runs on the
 * main thread: it parses the token from that body, stores it and sets the logged-in flag. It then
 * uses pendingRequest, encId, serverUrl, summaryId and userId, which it reads from the activity,
 * to pick and build the retry.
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
 * Refreshes the auth token through the "refresh" endpoint, saves it as a bearer token, then
 * follows the pendingRequest action.
 */
class DischargeSummaryTokenTask2 extends AsyncTask<String, Void, String> {
    final IP_DischargeSummaryDetailsActivity activity;
    String response;

    /**
     * The body comes back through the response field, not the return value, which is always null.
     * On a bad URL or an I/O error the stack trace is printed and response stays null.
     */
    @Override
    protected String doInBackground(String... params) {
        URL url = null;
        try {
            url = new URL(activity.helper.getBaseUrl() + "refresh");

            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

            urlConnection.setDoOutput(true);

            urlConnection.setUseCaches(false);

            // Connecting and reading each give up after 10 seconds with an IOException, which
            // leaves response null.
            urlConnection.setConnectTimeout(10000);

            urlConnection.setReadTimeout(10000);

            urlConnection.setRequestProperty("Content-Type","application/json; charset=UTF-8");
            urlConnection.setRequestProperty("Accept","application/json; charset=UTF-8");

            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("Authorization", activity.helper.getAuthorization());
            urlConnection.connect();

            // This sends the request and waits for the status, but the code itself is not checked.
            // For an error status, getInputStream below throws IOException, so no body is kept.
            urlConnection.getResponseCode();

            response = IP_DischargeSummaryDetailsActivity.readStream(activity, urlConnection.getInputStream());


        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Holds the last parsed token. It stays empty when parsing fails.
     */
    String token="";

    @Override
    protected void onPostExecute(String content) {
        super.onPostExecute(content);


        try {

            // Expects {"authorisation":{"token":...}}. On JSONException, nothing is saved and
            // nothing is resent.
            JSONObject orderResultList = new JSONObject(response != null ? response : "");
            JSONObject marks=orderResultList.getJSONObject("authorisation");
            token=marks.getString("token");

        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        // The token is passed with a builder started as "Bearer " and the key "spToken", and
        // spSudahLogin is set to true. Both steps happen before any retry below is started.
        ViewUtils.appendAndSave(ViewUtils.newBuilder("Bearer "), token, activity.helper, "spToken");
        activity.helper.putBoolean("spSudahLogin",true);

        // "s" reloads the discharge summary and "f" finalises it. Any other pendingRequest only saves the
        // token.
        if (activity.pendingRequest.equals("s")) {
            try {
                Log.d("SummaryText",activity.summaryText);
                // The encounter id is URL-encoded as UTF-8, so an id such as "A 1" is sent as
                // "A+1".
                new DischargeSummaryTask(activity).execute(activity.serverUrl + "DischargeSummary?EncId=" + URLEncoder.encode(activity.encId, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }else if (activity.pendingRequest.equals("f")) {
            try {
                // pRtnVal is always 1. The logged URL and the executed URL are built the same way,
                // with summaryId and userId both URL-encoded.
                Log.d("url",activity.serverUrl+"FinalyseDisSummary?pSumId="+ URLEncoder.encode(activity.summaryId, "UTF-8")+"&pUsrId="+URLEncoder.encode(activity.userId, "UTF-8")+"&pRtnVal="+"1");
                new IntResponseTask(activity, null).execute(activity.serverUrl+"FinalyseDisSummary?pSumId="+ URLEncoder.encode(activity.summaryId, "UTF-8")+"&pUsrId="+URLEncoder.encode(activity.userId, "UTF-8")+"&pRtnVal="+"1");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    DischargeSummaryTokenTask2(IP_DischargeSummaryDetailsActivity activity) {
        super();
        this.activity = activity;
    }
}
