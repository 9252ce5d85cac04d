/*
 * Refreshes the session token for the drug prescription screen and then resumes a waiting load.
 * doInBackground POSTs to the helper's base URL plus "refresh" with the current Authorization
 * header and keeps the body in response. onPostExecute, on the UI thread, reads
 * authorisation.token from that body, hands "Bearer " and the token to ViewUtils.appendAndSave
 * under the key "spToken", and stores spSudahLogin as true. It then starts
 * DrugPrescriptionLoadTask when the activity's pendingRequest is "d".
 */
package com.zenrira;

import android.os.AsyncTask;

import com.zenrira.helper.ActivityHelper;

import common.util.text.builder.ViewUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

class DrugPrescriptionTask extends AsyncTask {
    String token;
    final Doctors_Uhid_IP_DrugPrescriptionActivity activity;
    String response;

    @Override
    protected Object doInBackground(Object[] params) {
        try {
            HttpURLConnection urlConnection = (HttpURLConnection) new URL(activity.apiHelper.getBaseUrl() + "refresh").openConnection();
            urlConnection.setDoOutput(true);
            urlConnection.setUseCaches(false);
            // Connect and read each time out after 10000 ms, that is 10 seconds, and a timeout
            // ends in the IOException branch.
            urlConnection.setConnectTimeout(10000);
            urlConnection.setReadTimeout(10000);
            urlConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            urlConnection.setRequestProperty("Accept", "application/json; charset=UTF-8");
            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("Authorization", activity.apiHelper.getAuthorization());
            urlConnection.connect();
            int responseCode = urlConnection.getResponseCode();
            // getInputStream throws IOException for an error status such as 401, so response stays
            // null and onPostExecute returns without saving anything.
            response = Doctors_Uhid_IP_DrugPrescriptionActivity.readStream(activity, urlConnection.getInputStream());
            return null;
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e2) {
            e2.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        // doInBackground returns null on every path, so result is null here and the outcome
        // travels only through response.
        super.onPostExecute((String) result);
        if (response == null) {
            return;
        }

        try {
            // If the body is missing or has no authorisation.token, nothing is saved.
            token = new JSONObject(response).getJSONObject("authorisation").getString("token");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        ActivityHelper activityHelper = this.activity.apiHelper;
        ViewUtils.appendAndSave(ViewUtils.newBuilder("Bearer "), this.token, activityHelper, "spToken");
        // The flag is saved as true only after a token was obtained.
        activity.apiHelper.putBoolean("spSudahLogin", true);
        if(activity.pendingRequest.equals("d"))
        {
            new DrugPrescriptionLoadTask(this.activity).execute(new String[]{("https://clinic-api.example/api/Patients/DrugMaster")});
        }
    }

    DrugPrescriptionTask(final Doctors_Uhid_IP_DrugPrescriptionActivity activity) {
        this.token = "";
        this.activity = activity;
    }
}
