/*
 * Refreshes the login token for the outpatient progress notes screen and then retries the request
 * that was waiting on it. doInBackground posts to the helper's base URL plus "refresh" with the
 * current Authorization header and keeps the reply in responseBody. onPostExecute parses the token
 * and saves it through the helper. When pendingRequest is "d", it then starts ProgressNotesTask3
 * again.
 */
package com.zenrira;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

class TokenFetchTask2 extends AsyncTask<String, Integer, String> {

    String responseBody;
    final Doctors_Uhid_OP_ProgressNotesActivity activity;

    /**
     * Stays empty unless the "token" field is parsed.
     */
    String token = "";

    TokenFetchTask2(Doctors_Uhid_OP_ProgressNotesActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * The params argument is not read; the URL comes from the helper's base URL.
     */
    protected String doInBackground(String[] params) {
        try {
            URL url = new URL(activity.helper.getBaseUrl() + "refresh");
            HttpURLConnection httpurlconnection = (HttpURLConnection) url.openConnection();
            httpurlconnection.setDoOutput(true);
            httpurlconnection.setUseCaches(false);
            httpurlconnection.setConnectTimeout(10000);
            httpurlconnection.setReadTimeout(10000);
            httpurlconnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            httpurlconnection.setRequestProperty("Accept", "application/json; charset=UTF-8");
            httpurlconnection.setRequestMethod("POST");
            httpurlconnection.setRequestProperty("Authorization", activity.helper.getAuthorization());
            httpurlconnection.connect();
            // The status is discarded. An error status makes getInputStream throw, which leaves
            // responseBody null, so onPostExecute returns without touching the stored token.
            httpurlconnection.getResponseCode();
            String s = activity.readResponse(activity, httpurlconnection.getInputStream());
            responseBody = s;

        } catch (MalformedURLException e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (responseBody == null) {
            return;
        }

        try {
            JSONObject reader = new JSONObject(responseBody);
            // Expects the shape {"authorisation":{"token":...}}. A JSON failure is logged and ends
            // the task.
            JSONObject secondObject = reader.getJSONObject("authorisation");
            token = secondObject.getString("token");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // Stored with a "Bearer " prefix. The login flag is set only when parsing succeeded.
        activity.helper.putString("spToken", "Bearer " + token);
        activity.helper.putBoolean("spSudahLogin", true);
        // pendingRequest must be non-null here, since equals is called on it; any other value just
        // stores the token.
        if (activity.pendingRequest.equals("d")) {
            try {
                Log.d("DoctorID", activity.DoctorID);
                ProgressNotesTask3 admissionNameSearch = new ProgressNotesTask3(activity);
                // The encounter id is URL-encoded, so for example an encid of "12 3" becomes
                // "EncId=12+3".
                admissionNameSearch.execute(activity.baseurl + "ProgressNotes?" + "EncId=" + URLEncoder.encode(activity.encid, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                Log.d("Test", "2");
                e.printStackTrace();
            }
        }
    }
}
