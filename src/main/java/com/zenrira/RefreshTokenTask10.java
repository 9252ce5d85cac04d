/*
 * Two steps share the response field. doInBackground sends the refresh POST with appHelper's
 * current Authorization header and keeps the body. onPostExecute turns authorisation.token into a
 * saved "Bearer " value, sets "spSudahLogin" and may restart the drug master load.
 */
package com.zenrira;

import android.os.AsyncTask;

import common.util.text.builder.ViewUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Refreshes the access token with a POST to the "refresh" endpoint. If pendingRequest is "d", it then
 * reloads the drug master list.
 */
class RefreshTokenTask10 extends AsyncTask<String, Void, String> {
    final Doctors_NameSearch_IP_DrugPrescriptionActivity activity;
    String token = "";
    String response;

    RefreshTokenTask10(Doctors_NameSearch_IP_DrugPrescriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            HttpURLConnection urlConnection = (HttpURLConnection) new URL(activity.appHelper.getBaseUrl() + "refresh").openConnection();
            urlConnection.setDoOutput(true);
            urlConnection.setUseCaches(false);
            urlConnection.setConnectTimeout(10000);
            urlConnection.setReadTimeout(10000);
            urlConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            urlConnection.setRequestProperty("Accept", "application/json; charset=UTF-8");
            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("Authorization", activity.appHelper.getAuthorization());
            urlConnection.connect();
            // The status is read but not checked. getInputStream throws for error statuses, and
            // the catch leaves response null.
            urlConnection.getResponseCode();
            response = Doctors_NameSearch_IP_DrugPrescriptionActivity.readResponse(activity, urlConnection.getInputStream());
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returns null, because onPostExecute reads the response field instead of its argument.
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // No body means no token is saved and the drug master list is not reloaded.
        if (response == null) {
            return;
        }
        try {
            token = new JSONObject(response).getJSONObject("authorisation").getString("token");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // For a token abc, the value saved under "spToken" is "Bearer abc".
        ViewUtils.appendAndSave(ViewUtils.newBuilder("Bearer "), token, activity.appHelper, "spToken");
        activity.appHelper.putBoolean("spSudahLogin", true);
        if (activity.pendingRequest.equals("d")) {
            // The drug master request uses a fixed absolute URL rather than appHelper's base URL.
            // It runs only for the exact string "d".
            new DrugMasterLoadTask(activity).execute("https://api.clinic.example/api/Patients/DrugMaster");
        }
    }
}
