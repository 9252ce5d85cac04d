/*
 * Runs a token refresh and then, if asked to, reloads patient history. On a worker thread it POSTs
 * to the helper's base URL plus "refresh" with the current Authorization header and keeps the raw
 * reply in the response field. On the UI thread it reads authorisation.token from that reply,
 * stores it as "Bearer " plus the token under spToken, and sets spSudahLogin to true. When
 * pendingRequest is "d" it then starts PatientHistoryTask6 on the PatientHistory URL.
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

    /*Patient History Token Saving*/
class PatientHistoryTokenTask extends AsyncTask<String, Void, String> {
    /**
     * Refreshes the auth token, stores it, and then loads the patient history when pendingRequest is
     * "d".
     */
    PatientHistoryTokenTask(Doctors_Uhid_OP_PatientHistoryActivity historyActivity) {
        activity=historyActivity;
    }

    final Doctors_Uhid_OP_PatientHistoryActivity activity;
    /**
     * Starts empty and is overwritten only when the reply holds authorisation.token.
     */
    String token = "";
    /**
     * Written in doInBackground and read in onPostExecute. It stays null when the request fails.
     */
    String response;

    @Override
    protected String doInBackground(String... params) {


        try {
            URL url = new URL(activity.activityHelper.getBaseUrl() + "refresh");

            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            conn.setRequestProperty("Accept", "application/json; charset=UTF-8");
            conn.setRequestMethod("POST");

            conn.setRequestProperty("Authorization", activity.activityHelper.getAuthorization());

            conn.connect();
            // This call sends the request and waits for the status. The value itself is not
            // checked.
            conn.getResponseCode();
            // For an error status getInputStream throws IOException, which is caught below and
            // leaves response null.
            response = Doctors_Uhid_OP_PatientHistoryActivity.readStream(activity, conn.getInputStream());
            System.out.print(response);

        } catch (MalformedURLException e) {

            e.printStackTrace();
        } catch (IOException ex) {

            ex.printStackTrace();
        }

        // The reply travels through the response field, so the s passed to onPostExecute is always
        // null.
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        try {
            // A null reply becomes "", and new JSONObject("") throws JSONException, so a failed
            // request takes the early return.
            JSONObject object = new JSONObject(response == null ? "" : response);
            JSONObject authorisationObject = object.getJSONObject("authorisation");
            // Nothing is stored or resent when the reply cannot be parsed.
            token = authorisationObject.getString("token");
            System.out.print(token);

        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        // Runs only when parsing succeeded.
        activity.activityHelper.putString("spToken", "Bearer " + token);
        activity.activityHelper.putBoolean("spSudahLogin", true);

        if (activity.pendingRequest.equals("d")) {
            try {

                Log.d("DoctorID", activity.doctorId);

                // EncId is URL-encoded, so a value such as "12 3" is sent as "12+3".
                new PatientHistoryTask6(activity).
                        execute(activity.baseUrl + "PatientHistory?EncId="
                                + URLEncoder.encode(activity.encId, "UTF-8"));

            } catch (UnsupportedEncodingException e) {
                // Only reached if UTF-8 were unsupported. The history load is then skipped.
                Log.d("Test", "2");
                e.printStackTrace();
            }
        }
    }
}
