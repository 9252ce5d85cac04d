/*
 * Refreshes the auth token for the patient history screen, then repeats a pending history request.
 * doInBackground POSTs to the helper's base URL plus "refresh" with the saved Authorization header
 * and keeps the body in the response field. onPostExecute, on the UI thread, parses the new token,
 * saves it with a Bearer prefix and sets the login flag. If pendingRequest is "d", it then starts
 * PatientHistoryTask3 again.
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

class HistoryRetryTask extends AsyncTask<String,Void,String> {
    final IP_PatientHistoryActivity activity;

    String token = "";
    String response;

    HistoryRetryTask(IP_PatientHistoryActivity patientHistoryActivity) {
        activity = patientHistoryActivity;
    }

    @Override
    protected String doInBackground(String... params) {
        try {

            // "refresh" is appended to the base URL as is, with no separator added.
            URL url1 = new URL(activity.activityHelper.getBaseUrl()+"refresh");

            HttpURLConnection conn1 = (HttpURLConnection) url1.openConnection();
            conn1.setDoOutput(true);
            conn1.setUseCaches(false);
            conn1.setConnectTimeout(10000);
            conn1.setReadTimeout(10000);

            conn1.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            conn1.setRequestProperty("Accept", "application/json; charset=UTF-8");
            conn1.setRequestMethod("POST");
            String savedToken = "";

            savedToken =activity.activityHelper.getAuthorization();
            conn1.setRequestProperty("Authorization", savedToken);
            conn1.connect();
            int responseCode1=conn1.getResponseCode();

            // getInputStream throws on an error status, so response stays null and onPostExecute
            // returns without storing anything.
            response = IP_PatientHistoryActivity.readStream(activity, conn1.getInputStream());

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The body travels through the response field, not the return value, so onPostExecute
        // ignores its argument.
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (response == null) {
            return;
        }

        try {
            // Expects a body shaped like {"authorisation":{"token":...}}. After a JSON parse
            // failure nothing is stored and nothing is resent.
            token = new JSONObject(response).getJSONObject("authorisation").getString("token");
        } catch (JSONException e) {
            e.printStackTrace ();
            return;
        }

        // Builds "Bearer " followed by the token and saves it under the key spToken through the
        // activity helper.
        ViewUtils.appendAndSave(ViewUtils.newBuilder("Bearer "), token, activity.activityHelper, "spToken");
        activity.activityHelper.putBoolean("spSudahLogin", true);

        // Only a pending "d" request is resent. EncId is URL-encoded as UTF-8 and used as the
        // query, e.g. EncId 12 gives baseUrl + "PatientHistory?EncId=12".
        if(activity.pendingRequest.equals("d")) {

            try {
                Log.d("DoctorID",activity.doctorId);
                String data = "EncId=" + URLEncoder.encode(activity.encId, "UTF-8");
                new PatientHistoryTask3(activity).execute(activity.baseUrl + "PatientHistory?"+data);
            } catch (UnsupportedEncodingException e) {
                Log.d("Test","2");
                e.printStackTrace();
            }

        }
    }
}
