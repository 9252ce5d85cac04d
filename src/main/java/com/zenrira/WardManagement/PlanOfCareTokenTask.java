/*
 * Asks the server for a fresh token for the plan-of-care screen. doInBackground POSTs to the
 * session base URL plus "refresh" with the current Authorization header. onPostExecute then passes
 * "Bearer " plus the returned token to ViewUtils.appendAndSave under "spToken" and sets
 * "spSudahLogin" to true. When pendingRequest is "d", it also starts PlanOfCareLoadTask for the
 * encounter again. The URL given to execute is not read, because the address is rebuilt from
 * sessionHelper.
 */
package com.zenrira.WardManagement;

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

class PlanOfCareTokenTask extends AsyncTask {
    String response;
    /**
     * Empty until a parse succeeds.
     */
    String token = "";
    final Ward_PlanOfcareActivity activity;

    PlanOfCareTokenTask(Ward_PlanOfcareActivity planOfcareActivity) {
        this.activity = planOfcareActivity;
    }

    protected void onPostExecute(Object obj) {
        super.onPostExecute((String) obj);
        try {
            // The token is read from authorisation.token. If parsing fails, nothing is stored
            // under "spToken" and the request is not resent.
            this.token = new JSONObject(this.response == null ? "" : this.response).getJSONObject("authorisation").getString("token");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        ActivityHelper helper = this.activity.sessionHelper;
        StringBuilder stringBuilder = ViewUtils.newBuilder("Bearer ");
        ViewUtils.appendAndSave(stringBuilder, this.token, helper, "spToken");
        // This flag is set to true only after a token was parsed.
        this.activity.sessionHelper.putBoolean("spSudahLogin", true);
        // PlanOfCareLoadTask sets "d" on a 401, 403 or 500. pendingRequest is not reset here, so later
        // refreshes also resend the request. The resent load starts no second refresh.
        if (this.activity.pendingRequest.equals("d")) {
            try {
                Log.d("DoctorID", this.activity.doctorId);
                // The repeat uses activity.baseUrl rather than sessionHelper.getBaseUrl. UTF-8 is
                // always supported by Java, so this catch is not expected to run.
                new PlanOfCareLoadTask(this.activity).execute(new String[]{this.activity.baseUrl + "PlanofCare?EncId=" + URLEncoder.encode(this.activity.encId, "UTF-8")});
            } catch (UnsupportedEncodingException e2) {
                Log.d("Test", "2");
                e2.printStackTrace();
            }
        }
    }

    protected Object doInBackground(Object[] objArr) {
        try {
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(this.activity.sessionHelper.getBaseUrl() + "refresh").openConnection();
            // Output is enabled but no body is written, so the POST carries only its headers, with
            // 10-second connect and read timeouts.
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setUseCaches(false);
            httpURLConnection.setConnectTimeout(10000);
            httpURLConnection.setReadTimeout(10000);
            httpURLConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            httpURLConnection.setRequestProperty("Accept", "application/json; charset=UTF-8");
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setRequestProperty("Authorization", this.activity.sessionHelper.getAuthorization());
            httpURLConnection.connect();
            // The status is discarded. A non-success status makes getInputStream throw and leaves
            // response null, so the parse in onPostExecute fails and returns.
            httpURLConnection.getResponseCode();
            this.response = Ward_PlanOfcareActivity.readStream(this.activity, httpURLConnection.getInputStream());
            return null;
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e2) {
            e2.printStackTrace();
            return null;
        }
    }
}
