/*
 * Renews the session token for the outpatient management lab results screen and then repeats its
 * search. The background step POSTs to the loader's base URL plus "refresh", authorised with the
 * current header, and stores the reply body in response. On the main thread, onPostExecute pulls
 * the token out, hands it to the loader under "spToken" and sets spSudahLogin. When pendingRequest
 * is "h", it then starts OpmInvestigationResultsLoadTask.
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

class InvestigationResultsTokenTask extends AsyncTask<String, Void, String> {
    final OPMmt_InvestigationResultsActivity activity;
    String response;

    /**
     * Returns null in every case; the outcome is carried in response. That field stays null when
     * the URL is malformed, the 10-second connect or read timeout expires, or the server answers
     * with an error status.
     */
    @Override
    protected String doInBackground(String... params) {
        URL url = null;
        try {
            url = new URL(activity.loader.getBaseUrl() + "refresh");

            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

            urlConnection.setDoOutput(true);

            urlConnection.setUseCaches(false);

            urlConnection.setConnectTimeout(10000);

            urlConnection.setReadTimeout(10000);

            urlConnection.setRequestProperty("Content-Type","application/json; charset=UTF-8");
            urlConnection.setRequestProperty("Accept","application/json; charset=UTF-8");

            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("Authorization", activity.loader.getAuthorization());
            urlConnection.connect();

            // Makes the request go out and blocks until a status arrives. The number itself is not
            // used.
            urlConnection.getResponseCode();

            response = OPMmt_InvestigationResultsActivity.readResponse(activity, urlConnection.getInputStream());


        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    String token="";

    @Override
    protected void onPostExecute(String content) {
        super.onPostExecute(content);


        try {

            // Expects {"authorisation":{"token":...}}. On JSONException, nothing is saved and
            // nothing is resent.
            JSONObject orderResultList = new JSONObject(response == null ? "" : response);
            JSONObject marks=orderResultList.getJSONObject("authorisation");
            token=marks.getString("token");

        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        // Storing the token and setting the login flag both come before the retry, and both are
        // skipped if parsing returned early.
        ViewUtils.appendAndSave(ViewUtils.newBuilder("Bearer "), token, activity.loader, "spToken");
        activity.loader.putBoolean("spSudahLogin",true);
        // Only an pendingRequest of "h" reruns the lab results load.
        if(activity.pendingRequest.equals("h")) {
            try {
                // Both the encounter id and the test name text are UTF-8 URL-encoded. For example,
                // a test name "Lipid profile" is sent as "Lipid+profile".
                new OpmInvestigationResultsLoadTask(activity).execute(activity.baseUrl + "LabResultsMethod?Encid=" + URLEncoder.encode(activity.encId, "UTF-8")+"&testName="+URLEncoder.encode(activity.testNameInput.getText().toString(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                Log.d("Test","2");
                e.printStackTrace();
            }
        }

    }

    InvestigationResultsTokenTask(OPMmt_InvestigationResultsActivity activity) {
        super();
        this.activity = activity;
    }
}
