/*
 * Refreshes the session token and then reloads the chief complaints if that load was pending.
 * doInBackground POSTs to the helper's base URL plus "refresh" with the current Authorization
 * header and keeps the body. onPostExecute extracts the new token, saves "Bearer " plus the token
 * under "spToken", and sets the "spSudahLogin" flag. When pendingRequest is "d", it then starts
 * ChiefComplaintsLoadTask2 for the encounter.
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

class RefreshTokenThenComplaintsTask extends AsyncTask {
    final OPMgmt_ChiefComplaintsActivity activity;
    /**
     * Stays empty unless a token is parsed from the response.
     */
    String token = "";
    String response;

    RefreshTokenThenComplaintsTask(final OPMgmt_ChiefComplaintsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] urls) {
        try {


            // The URLs passed to execute are ignored, and the address always comes from the
            // helper.
            URL url = new URL(activity.helper.getBaseUrl() + "refresh");
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setDoOutput(true);

            urlConnection.setUseCaches(false);
            urlConnection.setConnectTimeout(10000);
            urlConnection.setReadTimeout(10000);
            urlConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            urlConnection.setRequestProperty("Accept", "application/json; charset=UTF-8");
            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("Authorization", activity.helper.getAuthorization());
            urlConnection.connect();
            // This call sends the request, and the status is not checked. For a status of 400 or
            // above, getInputStream throws an IOException that is caught below, so response stays
            // null.
            urlConnection.getResponseCode();
            response = OPMgmt_ChiefComplaintsActivity.readResponse(activity, urlConnection.getInputStream());

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object response) {
        super.onPostExecute((String) response);

        // A null response is parsed as the empty string, which JSONObject rejects, so a failed
        // refresh returns here without saving anything.
        try {
            // Expects {"authorisation":{"token":...}}; if parsing fails, nothing is stored.
            JSONObject jo = new JSONObject(this.response == null ? "" : this.response);
            JSONObject qsTokenObject = jo.getJSONObject("authorisation");
            this.token = qsTokenObject.getString("token");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        // Reached only after a token string was parsed, even if that string is empty.
        ViewUtils.appendAndSave(ViewUtils.newBuilder("Bearer "), this.token, activity.helper, "spToken");
        activity.helper.putBoolean("spSudahLogin",true);
        // Complaints are reloaded only when activity.pendingRequest equals "d".
        if (activity.pendingRequest.equals("d")) {
            try {
                Log.d("DoctorID", activity.doctorID);
                ChiefComplaintsLoadTask2 chiefcomplaintsloadtask2 = new ChiefComplaintsLoadTask2(activity);
                // encId is URL-encoded, so it must be non-null or URLEncoder.encode throws.
                chiefcomplaintsloadtask2.execute(activity.baseURL + "ChiefComplaint?EncId=" + URLEncoder.encode(activity.encId, "UTF-8"));
            } catch (UnsupportedEncodingException e2) {
                Log.d("Test", "2");
                e2.printStackTrace();
            }
        }

    }
}
