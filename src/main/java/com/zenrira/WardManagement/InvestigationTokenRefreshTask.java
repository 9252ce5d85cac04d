package com.zenrira.WardManagement;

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

/**
 * Posts to e() + "refresh", stores the returned token as "Bearer <token>", then repeats the lab
 * search if the activity left the "i" marker in pendingRequest.
 */
class InvestigationTokenRefreshTask extends AsyncTask {
   final Ward_InvestigationResultsActivity activity;

    InvestigationTokenRefreshTask(Ward_InvestigationResultsActivity activity) {
        this.activity = activity;
    }

    String token = "";
    String responseBody;
    // perform network access outside the UI thread so that it doesn't block the UI if there is lag
    @Override
    protected Object doInBackground(Object[] arg0) {
        String[] urls = (String[]) arg0;
        try {
            URL url = new URL(activity.appHelper.getBaseUrl() + "refresh");
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setDoOutput(true);
            urlConnection.setUseCaches(false);
            urlConnection.setConnectTimeout(10000);
            urlConnection.setReadTimeout(10000);
            urlConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            urlConnection.setRequestProperty("Accept", "application/json; charset=UTF-8");
            urlConnection.setRequestMethod("POST");

            urlConnection.setRequestProperty("Authorization", activity.appHelper.getAuthorization());
            urlConnection.connect();



            // Reading the response code sends the request. The body is read whatever the code is,
            // and an error status makes getInputStream throw, leaving responseBody unset.
            urlConnection.getResponseCode();

            // read the output from the server
            responseBody = Ward_InvestigationResultsActivity.readResponse(activity, urlConnection.getInputStream());
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    // this method is executed in the UI thread with access to the result of the long running network method
    @Override
    protected void onPostExecute(Object result) {

        super.onPostExecute((String)result);
        try {
            // If authorisation.token cannot be read, the catch returns, so nothing is stored and
            // the search is not repeated.
            JSONObject json = new JSONObject(responseBody == null ? "" : responseBody);
            JSONObject jsonObj = json.getJSONObject("authorisation");
            token = jsonObj.getString("token");


        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }





        // The stored value carries the scheme prefix; for example, token abc is stored as "Bearer
        // abc".
        activity.appHelper.putString("spToken", "Bearer " + token);

        activity.appHelper.putBoolean("spSudahLogin", true);
        // repeat the pending search with the refreshed token
        if(activity.pendingRequest.equals("i")){
            try {
                // Same request as the search box, using the text in testNameEdit now, not the text
                // from when the failed load started.
                new LabResultsLoadTask(activity).execute(new String[]{activity.baseUrl
                        + "LabResultsMethod?Encid="
                        + URLEncoder.encode(activity.encId, "UTF-8") + "&testName="
                        + URLEncoder.encode(activity.testNameEdit.getText().toString(), "UTF-8")});


            } catch (UnsupportedEncodingException e) {
                Log.d("Test", "2");
                e.printStackTrace();
            }

        }
    }
}
