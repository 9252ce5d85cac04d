/*
 * Refreshes the login token for the outpatient chief complaints screen and then retries loading
 * the complaints. doInBackground posts to the helper's base URL plus "refresh" with the current
 * Authorization header and keeps the reply body. onPostExecute reads the new token, saves it with
 * a "Bearer " prefix under "spToken", sets "spSudahLogin" to true and, when asked, starts
 * ChiefComplaintsTask.
 */
package com.zenrira;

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
 * Fetches a new token from the "refresh" endpoint and stores it. It then loads chief complaints
 * only when the screen's pendingRequest equals "d".
 */
class TokenRefreshTask3 extends AsyncTask<String, Void, String> {

    final Doctors_NameSearch_OP_ChiefComplaintsActivity activity;
    /**
     * Starts as an empty string and is set from the reply in onPostExecute.
     */
    String token;
    String responseText;

    protected String doInBackground(String[] inputArray) {
        try {
            // "refresh" is appended straight to the base URL, so the base must end with a
            // separator; a base ending in "/api/" gives ".../api/refresh".
            URL url = new URL((new StringBuilder(String.valueOf(activity.activityHelper.getBaseUrl()))).append("refresh").toString());
            HttpURLConnection postConnection = (HttpURLConnection)url.openConnection();
            // No request body is written. connect followed by getResponseCode sends the POST.
            postConnection.setDoOutput(true);
            postConnection.setUseCaches(false);
            // Connecting and reading each give up after 10 seconds, and the resulting IOException
            // is caught below.
            postConnection.setConnectTimeout(10000);
            postConnection.setReadTimeout(10000);
            postConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            postConnection.setRequestProperty("Accept", "application/json; charset=UTF-8");
            postConnection.setRequestMethod("POST");
            postConnection.setRequestProperty("Authorization", activity.activityHelper.getAuthorization());
            postConnection.connect();
            postConnection.getResponseCode();
            InputStream in = postConnection.getInputStream();
            responseText = Doctors_NameSearch_OP_ChiefComplaintsActivity.readStream(activity, in);
            System.out.print(responseText);
        }
        catch(MalformedURLException e) {
            e.printStackTrace();
        }
        catch(IOException e1) {
            e1.printStackTrace();
        }
        // Always returns null; onPostExecute reads responseText instead.
        return null;
    }

    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        try {
            // Expects the token at authorisation.token. On a JSONException, nothing is
            // stored or resent.
            JSONObject jsonObject = new JSONObject(responseText == null ? "" : responseText);
            JSONObject msgObj = jsonObject.getJSONObject("authorisation");
            token = msgObj.getString("token");
            System.out.print(token);
        }
        catch(JSONException e) {
            e.printStackTrace();
            return;
        }
        ActivityHelper activityHelper = activity.activityHelper;
        // The stored value is the token with a prefix: token abc is saved as "Bearer abc".
        ViewUtils.appendAndSave(ViewUtils.newBuilder("Bearer "), token, activityHelper, "spToken");
        activity.activityHelper.putBoolean("spSudahLogin", true);
        // With any value other than "d", the task ends here after saving the token.
        if(activity.pendingRequest.equals("d"))
            try {
                Log.d("DoctorID", activity.doctorId);
                // Uses the activity's baseUrl field, not the helper's base URL used for the
                // refresh. EncId is URL-encoded as UTF-8, so an encId of 12 gives baseUrl +
                // "ChiefComplaint?EncId=12".
                new ChiefComplaintsTask(activity).execute(new String[] {
                    (new StringBuilder(String.valueOf(activity.baseUrl))).append("ChiefComplaint?EncId=").append(URLEncoder.encode(activity.encId, "UTF-8")).toString()
                });
            }
            catch(UnsupportedEncodingException e1) {
                Log.d("Test", "2");
                e1.printStackTrace();
            }
    }

    /**
     * Sets token to "" so it is never null before onPostExecute runs.
     */
    TokenRefreshTask3(Doctors_NameSearch_OP_ChiefComplaintsActivity chiefcomplaintsactivity) {
        super();
        token = "";
        activity = chiefcomplaintsactivity;
    }
}
