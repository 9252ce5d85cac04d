/*
 * Runs off the UI thread: doInBackground POSTs to the sessionHelper base URL plus "refresh", sends
 * the current Authorization header, and keeps the body in the response field. On the UI thread,
 * onPostExecute parses that field, saves the token through sessionHelper and may then start
 * PrescriptionNotesFetchTask2.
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

import common.util.text.builder.ViewUtils;

/**
 * Requests a new token, stores it as "Bearer <token>", then reloads prescription notes when pendingRequest
 * is "d".
 */
class TokenRefreshTask6 extends AsyncTask {
    final Doctors_NameSearch_IP_PrescriptionNotesActivity activity;
    /**
     * token starts empty and is replaced only after the JSON parses.
     */
    String response, token = "";

    TokenRefreshTask6(Doctors_NameSearch_IP_PrescriptionNotesActivity activity) {
        this.activity=activity;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        URL authURL;
        // The URLs passed to execute are not used; the endpoint comes from sessionHelper.
        final String[] urls = (String[]) params;
        try {

            authURL = new URL(activity.sessionHelper.getBaseUrl() + "refresh");
            HttpURLConnection con = (HttpURLConnection) authURL.openConnection();
            // Output is enabled but no body is written, so the POST is sent empty. Each timeout is
            // 10000 ms, and an expired timeout raises an IOException that leaves response null.
            con.setDoOutput(true);
            con.setUseCaches(false);
            con.setConnectTimeout(10000);
            con.setReadTimeout(10000);
            con.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            con.setRequestProperty("Accept", "application/json; charset=UTF-8");
            con.setRequestMethod("POST");
            con.setRequestProperty("Authorization", activity.sessionHelper.getAuthorization());
            con.connect(); //Connect to service
            // Sends the request and waits for the status but ignores the code; an error status
            // makes getInputStream throw IOException.
            con.getResponseCode();
            response = Doctors_NameSearch_IP_PrescriptionNotesActivity.readResponse(activity, con.getInputStream());

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute((String)result);
        try {
            // Expects {"authorisation":{"token":...}}; on a JSONException, nothing is
            // stored or resent.
            JSONObject jObject = new JSONObject(response == null ? "" : response);
            JSONObject jobj = jObject.getJSONObject("authorisation");
            token = jobj.getString("token");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        ViewUtils.appendAndSave(ViewUtils.newBuilder("Bearer "), token, activity.sessionHelper, "spToken");
        // Sets the spSudahLogin flag once a token has been saved.
        activity.sessionHelper.putBoolean("spSudahLogin", true);

        // pendingRequest must not be null, or equals throws NullPointerException.
        if (activity.pendingRequest.equals("d"))
        {
            try {
                Log.d("DoctorID", activity.doctorId);
                PrescriptionNotesFetchTask2 prescriptionNotesFetch = new PrescriptionNotesFetchTask2(activity);
                // This follow-up uses activity.serverUrl, not the sessionHelper base URL, and
                // encodes encId as UTF-8.
                prescriptionNotesFetch.execute(new String[]{activity.serverUrl + "Prescription?EncId="+ URLEncoder.encode(activity.encId,"UTF-8")});

            } catch (UnsupportedEncodingException e) {
                Log.d("Test","2");
                e.printStackTrace();
            }
        }
    }
}
