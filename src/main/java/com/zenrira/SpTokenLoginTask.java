/*
 * Refreshes the token saved as spToken for the prescription notes screen and starts that screen's
 * prescription fetch when it is waiting for one. The background step posts to the base URL plus
 * "refresh" with the current Authorization header and keeps the raw response body. The UI step
 * parses the token, saves it with a login flag through the screen's helper, and then checks
 * pendingRequest.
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

class SpTokenLoginTask extends AsyncTask {

    final IP_PrescriptionNotesActivity prescriptionActivity;
    String responseJson;
    String token = "";

    SpTokenLoginTask(IP_PrescriptionNotesActivity activity) {
        this.prescriptionActivity = activity;
    }

    /**
     * Both timeouts are 10000 ms, ten seconds each. getResponseCode sends the request, and
     * getInputStream throws on an error status, so a failed refresh leaves responseJson null.
     */
    protected Object doInBackground(Object[] objectArr) {
        try {
            URL url = new URL(this.prescriptionActivity.apiHelper.getBaseUrl() + "refresh");
            HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setUseCaches(false);
            httpURLConnection.setConnectTimeout(10000);
            httpURLConnection.setReadTimeout(10000);
            httpURLConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            httpURLConnection.setRequestProperty("Accept", "application/json; charset=UTF-8");
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setRequestProperty("Authorization", this.prescriptionActivity.apiHelper.getAuthorization());
            httpURLConnection.connect();
            httpURLConnection.getResponseCode();
            this.responseJson = IP_PrescriptionNotesActivity.readStream(this.prescriptionActivity, httpURLConnection.getInputStream());
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        return null;
    }

    protected void onPostExecute(Object str) {
        super.onPostExecute(str);
        try {
            // A null body becomes an empty string, which fails to parse, so a failed request
            // returns here without saving a token or starting the fetch.
            JSONObject jSONObject = new JSONObject(this.responseJson == null ? "" : this.responseJson);
            this.token = jSONObject.getJSONObject("authorisation").getString("token");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        ActivityHelper activityHelper = this.prescriptionActivity.apiHelper;
        // Prefixes the token with "Bearer " before passing it to appendAndSave under the spToken
        // key.
        ViewUtils.appendAndSave(ViewUtils.newBuilder("Bearer "), this.token, activityHelper, "spToken");
        this.prescriptionActivity.apiHelper.putBoolean("spSudahLogin", true);
        // The prescription fetch starts only when pendingRequest is "d". Starting it here means it goes
        // out after the new token is saved.
        if (this.prescriptionActivity.pendingRequest.equals("d")) {
            try {
                Log.d("DoctorID", this.prescriptionActivity.doctorId);
                new PrescriptionNotesFetchTask(this.prescriptionActivity).execute(new String[]{this.prescriptionActivity.baseUrl + "Prescription?EncId=" + URLEncoder.encode(this.prescriptionActivity.encId, "UTF-8")});
            } catch (UnsupportedEncodingException e2) {
                Log.d("Test", "2");
                e2.printStackTrace();
            }
        }
    }
}
