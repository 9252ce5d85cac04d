/*
 * Refreshes the session token for the investigation results screen, then repeats the lab results
 * search. doInBackground POSTs to the helper's base URL plus "refresh" with the current
 * Authorization header and keeps the body in response. onPostExecute saves "Bearer " and the token
 * through ViewUtils.appendAndSave under "spToken" and stores spSudahLogin as true. When
 * pendingRequest is "d", it then starts InvestigationResultsFetchTask with a rebuilt query.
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

class InvestigationLoginTask extends AsyncTask {
    String token;
    final Doctors_NameSearch_OP_InvestigationResultsActivity activity;
    String response;

    @Override
    protected Object doInBackground(Object[] params) {
        try {
            HttpURLConnection urlConnection = (HttpURLConnection) new URL(activity.helper.getBaseUrl() + "refresh").openConnection();
            urlConnection.setDoOutput(true);
            urlConnection.setUseCaches(false);
            // Both timeouts are 10000 ms; on expiry the IOException branch leaves response null.
            urlConnection.setConnectTimeout(10000);
            urlConnection.setReadTimeout(10000);
            urlConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            urlConnection.setRequestProperty("Accept", "application/json; charset=UTF-8");
            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("Authorization", activity.helper.getAuthorization());
            urlConnection.connect();
            int responseCode = urlConnection.getResponseCode();
            // An error status makes getInputStream throw IOException, so a rejected refresh ends
            // with response null and no retry.
            response = Doctors_NameSearch_OP_InvestigationResultsActivity.convertStreamToString(activity, urlConnection.getInputStream());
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
        // result is null on every path of doInBackground; the outcome is carried only by response.
        super.onPostExecute((String) result);
        if (response == null) {
            return;
        }

        try {
            // The expected shape is {"authorisation":{"token":"..."}}. If parsing fails, nothing
            // is saved and nothing is resent.
            token = new JSONObject(response).getJSONObject("authorisation").getString("token");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        ActivityHelper activityHelper = this.activity.helper;
        ViewUtils.appendAndSave(ViewUtils.newBuilder("Bearer "), this.token, activityHelper, "spToken");
        activity.helper.putBoolean("spSudahLogin", true);


        if (this.activity.pendingRequest.equals("d")) {

            try {
                // The query is rebuilt from encId and the search box's current text, each
                // URL-encoded; for example, the text "blood sugar" is sent as
                // testName=blood+sugar.
                new InvestigationResultsFetchTask(this.activity).execute(new String[]{(activity.baseUrl + "LabResultsMethod?Encid="+ URLEncoder.encode(this.activity.encId, "UTF-8")+ "&testName="+ URLEncoder.encode(this.activity.searchET.getText().toString(), "UTF-8"))});
            } catch (UnsupportedEncodingException e) {
                // If encoding fails, the error is logged and the retry is skipped, while the new
                // token stays saved.
                Log.d("Test", "2");
                e.printStackTrace();
            }
        }
    }

    InvestigationLoginTask(final Doctors_NameSearch_OP_InvestigationResultsActivity activity) {
        this.token = "";
        this.activity = activity;
    }
}
