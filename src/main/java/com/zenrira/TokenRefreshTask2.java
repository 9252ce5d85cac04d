/*
 * Renews the bearer token for the search-by-UHID patient listing and then, if requested, repeats
 * the search. The background step sends an authorized POST and keeps the raw body. onPostExecute
 * parses it, saves "Bearer " plus the token and the logged-in flag through the activity's
 * ActivityHelper, and, when pendingRequest is "p", shows a progress spinner and starts
 * SearchPatientsByUhidTask.
 */
package com.zenrira;

import android.graphics.Color;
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
 * POSTs the current Authorization to the base URL plus "refresh" and stores the returned token.
 * When pendingRequest is "p", it then reruns the patient search.
 */
class TokenRefreshTask2 extends AsyncTask<String, String, String> {
    final Doctors_SearchbyUhidPatientListingActivity activity;
    String response, token = "";

    TokenRefreshTask2(Doctors_SearchbyUhidPatientListingActivity main) {
        activity = main;
    }

    public String doInBackground(String... urls) {
        URL url;
        try {
            // The endpoint comes from loader.getBaseUrl(), not from the execute arguments.
            url = new URL(activity.loader.getBaseUrl() + "refresh");
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            // Connect and read each time out after 10000 ms. A timeout is an IOException, so
            // response stays null.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestProperty("Content-Type",
                    "application/json; charset=UTF-8");
            conn.setRequestProperty("Accept", "application/json; charset=UTF-8");
            // A POST with output enabled, but no body is written before connect.
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Authorization", activity.loader.getAuthorization());
            conn.connect();
            // The status is not checked. For error statuses getInputStream throws, and
            // onPostExecute then fails to parse the empty text and returns.
            conn.getResponseCode();
            InputStream responses = conn.getInputStream();
            response = Doctors_SearchbyUhidPatientListingActivity.readStream(activity, responses);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;

    }

    protected void onPostExecute(String string1) {
        super.onPostExecute(string1);

        try {
            // Expected shape: {"authorisation":{"token":"..."}}. If parsing fails, nothing is
            // stored or resent.
            JSONObject json = new JSONObject(response == null ? "" : response);
            JSONObject AuthJson = json.getJSONObject("authorisation");
            String token1 = AuthJson.getString("token");
            token = token1;

        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        ActivityHelper activityHelper = activity.loader;
        // Stored with a "Bearer " prefix under "spToken", e.g. token "abc" becomes "Bearer abc".
        // spSudahLogin is set only if parsing succeeded.
        StringBuilder sb = ViewUtils.newBuilder("Bearer ");
        ViewUtils.appendAndSave(sb, token, activityHelper, "spToken");
        activity.loader.putBoolean("spSudahLogin", true);
        // Only "p" replays the search; any other value ends here after the token is saved.
        if(activity.pendingRequest.equals("p")) {
            try {

                app.progress.SpinnerBuilder builder = new app.progress.SpinnerBuilder(activity);
                builder.setDirection(100);
                builder.setTrackColor(activity.getResources().getColor(R.color.background_color));
                builder.setStartColor(Color.parseColor("#134D92"));
                builder.setTrackAlpha(0f);
                builder.setStrokeWidth(15);
                builder.setEndColor(activity.getResources().getColor(R.color.background_color));
                // The spinner is kept on the activity and is shown before the search task starts.
                activity.progressDialog = builder.build();
                activity.progressDialog.show();
                Log.d("URL", activity.baseUrl + "ptSearchDetails?Asterid=" + URLEncoder.encode(activity.asterId, "UTF-8") + "&ptName=&Drid=0&Locid=1");
                // Uses activity.baseUrl rather than the loader's base URL. asterId is
                // form-encoded, so "X 1" becomes "X+1", and the rest of the query is fixed.
                String urls[] = {activity.baseUrl + "ptSearchDetails?Asterid=" + URLEncoder.encode(activity.asterId, "UTF-8") + "&ptName=&Drid=0&Locid=1"};

                SearchPatientsByUhidTask searchPatientTask = new SearchPatientsByUhidTask(activity);
                searchPatientTask.execute(urls);
            } catch (UnsupportedEncodingException e) {
                Log.d("Exception", String.valueOf(e));
            }
        }
    }
}
