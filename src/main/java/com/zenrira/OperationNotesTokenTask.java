/*
 * Refreshes the API token for the operation-notes screen and, when asked, sends its notes request
 * again. doInBackground POSTs to the base URL plus "refresh" with the current Authorization header
 * and keeps the body in response. onPostExecute pulls out the token and saves it with a "Bearer "
 * prefix through ViewUtils. It then sets the spSudahLogin flag and starts OperationNotesTask when
 * pendingRequest is "d".
 */
package com.zenrira;

import android.os.AsyncTask;
import android.util.Log;

import com.zenrira.helper.ActivityHelper;

import common.util.text.builder.ViewUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

class OperationNotesTokenTask extends AsyncTask {
    final Doctors_NameSearch_IP_OperationNotesActivity activity;
    String response;
    String token = "";

    @Override
    protected Object doInBackground(Object[] objects) {
        String[] strArr = (String[]) objects;
        try {
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(this.activity.apiHelper.getBaseUrl() + "refresh").openConnection();
            // The request is a POST with no body written; the 10 s connect and read timeouts bound
            // each phase separately.
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setUseCaches(false);
            httpURLConnection.setConnectTimeout(10000);
            httpURLConnection.setReadTimeout(10000);
            httpURLConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            httpURLConnection.setRequestProperty("Accept", "application/json; charset=UTF-8");
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setRequestProperty("Authorization", this.activity.apiHelper.getAuthorization());
            httpURLConnection.connect();
            // getResponseCode sends the request and waits for the status; an error status then
            // makes getInputStream throw, which leaves response null.
            httpURLConnection.getResponseCode();
            this.response = Doctors_NameSearch_IP_OperationNotesActivity.readResponse(this.activity, httpURLConnection.getInputStream());
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object obj) {
        super.onPostExecute((String) obj);
        // No body means the refresh failed: nothing is stored and no request is sent again.
        if (this.response == null) {
            return;
        }
        try {
            // Expects a body shaped like {"authorisation":{"token":"..."}}. If parsing fails,
            // nothing is stored or resent, as with no response.
            this.token = new JSONObject(this.response).getJSONObject("authorisation").getString("token");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        ActivityHelper helper = this.activity.apiHelper;
        StringBuilder bearer = ViewUtils.newBuilder("Bearer ");
        // Builds "Bearer " followed by the token and hands it to ViewUtils.appendAndSave with the
        // helper and the key spToken.
        ViewUtils.appendAndSave(bearer, this.token, helper, "spToken");
        this.activity.apiHelper.putBoolean("spSudahLogin", true);
        // The notes request is sent again only when pendingRequest is "d".
        if (this.activity.pendingRequest.equals("d")) {
            try {
                Log.d("DoctorID", this.activity.doctorId);
                // EncId is URL-encoded as UTF-8, so an id "A 1" goes out as "A+1".
                new OperationNotesTask(this.activity).execute(new String[]{this.activity.baseUrl + "OperationNotes?EncId=" + URLEncoder.encode(this.activity.encId, "UTF-8")});
            } catch (UnsupportedEncodingException e2) {
                Log.d("Test", "2");
                e2.printStackTrace();
            }
        }
    }

    OperationNotesTokenTask(Doctors_NameSearch_IP_OperationNotesActivity doctors_NameSearch_IP_OperationNotesActivity) {
        this.activity = doctors_NameSearch_IP_OperationNotesActivity;
    }
}
