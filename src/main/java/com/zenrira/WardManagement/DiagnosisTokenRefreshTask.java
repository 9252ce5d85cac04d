/*
 * Refreshes the auth token for the provisional diagnosis screen. doInBackground POSTs to the
 * dbHelper base URL plus "refresh" with the current Authorization header and keeps the raw body.
 * onPostExecute, on the UI thread, parses that body, stores the new token through dbHelper and may
 * start a ProvisionalDiagnosisTask. The two methods share state only through responseBody and
 * token.
 */
package com.zenrira.WardManagement;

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

/**
 * Gets a new token for the diagnosis screen, saves it under "spToken" with a "Bearer " prefix, and
 * reloads the diagnosis when pendingRequest is "d".
 */
class DiagnosisTokenRefreshTask extends AsyncTask{
    final Ward_ProvisionalDiagnosisActivity diagnosisActivity;
    String responseBody;
    /**
     * Starts empty; onPostExecute stops if it is still empty after parsing, for example when the
     * server returns an empty token string.
     */
    String token = "";

    DiagnosisTokenRefreshTask(final Ward_ProvisionalDiagnosisActivity activity) {
        this.diagnosisActivity = activity;
    }

    @Override
    protected Object doInBackground(final Object[] params) {
        try {
            final HttpURLConnection conn = (HttpURLConnection) new URL(this.diagnosisActivity.dbHelper.getBaseUrl() + "refresh").openConnection();
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            conn.setRequestProperty("Accept", "application/json; charset=UTF-8");
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Authorization", this.diagnosisActivity.dbHelper.getAuthorization());
            conn.connect();
            final int responseCode = conn.getResponseCode();
            // getInputStream throws IOException for error statuses such as 401 or 500, which
            // leaves responseBody null, so onPostExecute then does nothing.
            this.responseBody = Ward_ProvisionalDiagnosisActivity.readResponse(this.diagnosisActivity, conn.getInputStream());
        }
        catch (MalformedURLException e) {
            e.printStackTrace();
        }
        catch (IOException e2) {
            e2.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(final Object result) {
        super.onPostExecute(result);
        if (this.responseBody == null) {
            return;
        }
        try {
            final JSONObject jsonObject = new JSONObject(this.responseBody);
            // If parsing fails, the catch returns before anything is saved.
            this.token = jsonObject.getJSONObject("authorisation").getString("token");
        }
        catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        if (this.token.isEmpty()) {
            return;
        }
        // Builds "Bearer " plus the token and saves it under the "spToken" key through dbHelper;
        // for example, token abc is saved as "Bearer abc".
        ViewUtils.appendAndSave(ViewUtils.newBuilder("Bearer "), this.token, this.diagnosisActivity.dbHelper, "spToken");
        // The login flag is set only when a new token was parsed.
        this.diagnosisActivity.dbHelper.putBoolean("spSudahLogin", true);
        // Reload the diagnosis that failed with the old token
        if (this.diagnosisActivity.pendingRequest.equals("d")) {
            try {
                Log.d("DoctorID", this.diagnosisActivity.doctorId);
                final ProvisionalDiagnosisTask lt = new ProvisionalDiagnosisTask(this.diagnosisActivity);
                // EncId is URL-encoded with UTF-8 before it is appended to apiUrl, so characters
                // such as spaces or '&' cannot break the query.
                lt.execute(new String[] { this.diagnosisActivity.apiUrl + "ProvDiagnosis?EncId=" + URLEncoder.encode(this.diagnosisActivity.encId, "UTF-8") });
            }
            catch (UnsupportedEncodingException e2) {
                Log.d("Test", "2");
                e2.printStackTrace();
            }
        }
    }
}
