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

/**
 * Posts to the auth "refresh" endpoint, saves the new token under "spToken" with a "Bearer "
 * prefix, and reruns the lab results search when pendingRequest is "i".
 */
class TokenRefreshTask extends AsyncTask<String, String, String> {
    String response = "";
    final IP_InvestigationResultsActivity activity;
    String token = "";

    TokenRefreshTask(IP_InvestigationResultsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {

        try {
            // "refresh" is appended directly, so getBaseUrl must end with its path separator.
            String authUrl = activity.helper.getBaseUrl()+"refresh";
            URL url = new URL(authUrl);
            HttpURLConnection urlConnection = (HttpURLConnection)url.openConnection();
            urlConnection.setDoOutput(true);
            urlConnection.setUseCaches(false);
            urlConnection.setConnectTimeout(10000);
            urlConnection.setReadTimeout(10000);
            urlConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            urlConnection.setRequestProperty("Accept", "application/json; charset=UTF-8");
            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty(
                    "Authorization", activity.helper.getAuthorization());
            urlConnection.connect();
            // The code is not checked; for 400 or above getInputStream throws IOException and
            // response stays "".
            urlConnection.getResponseCode();
            String response = IP_InvestigationResultsActivity.readStream(activity, urlConnection.getInputStream());
            this.response = response;
            System.out.print(response);

        } catch (MalformedURLException e1) {
            e1.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        // Always null; onPostExecute reads the response field instead.
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        try {
            // If the body is empty or lacks authorisation.token, parsing throws and the steps
            // below are skipped.
            JSONObject jsonObj = new JSONObject(this.response);
            this.token = jsonObj.getJSONObject("authorisation").getString("token");
            System.out.print(this.token);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        ActivityHelper helper = activity.helper;
        ViewUtils.appendAndSave(ViewUtils.newBuilder("Bearer "), this.token, helper, "spToken");
        activity.helper.putBoolean("spSudahLogin", true);
        // pendingRequest must not be null. Only "i" reruns the search with the current encounter and
        // test name; UTF-8 is always supported, so the catch is not reached in practice.
        if (activity.pendingRequest.equals("i")) {
            try {
                new InvestigationResultsTask(activity).execute(new String[]{activity.baseUrl + "LabResultsMethod?Encid=" + URLEncoder.encode(activity.encId, "UTF-8") + "&testName=" + URLEncoder.encode(activity.testNameInput.getText().toString(), "UTF-8")});
            } catch (UnsupportedEncodingException ex) {
                Log.d("Test", "2");
                ex.printStackTrace();
            }
        }
    }
}
