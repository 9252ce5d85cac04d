/*
 * POSTs to the base URL plus "refresh" with the current authorization header and keeps the raw
 * reply in response for the main thread. onPostExecute takes the token from that reply, saves it
 * under spToken as "Bearer " plus the token and sets the logged-in flag. When the caller left
 * pendingRequest at "d", it then starts OpMgmtProvDiagnosisLoadTask for the activity's encounter.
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

/**
 * Refreshes the session token, then reloads the provisional diagnosis for encId when pendingRequest is
 * "d".
 */
class ProvisionalDiagnosisTask4 extends AsyncTask {
    final OPMgmt_ProvisionalDiagnosisActivity activity;
    String token = "";
    String response;
    ProvisionalDiagnosisTask4(OPMgmt_ProvisionalDiagnosisActivity activity) {
        this.activity = activity;
    }
    @Override
    protected Object doInBackground(Object[] objects) {
        try {
            URL url = new URL(activity.sessionHelper.getBaseUrl() + "refresh");
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setDoOutput(true);
            urlConnection.setUseCaches(false);
            // Connecting and reading each give up after 10 seconds. A timeout throws an
            // IOException, which leaves response null.
            urlConnection.setConnectTimeout(10000);
            urlConnection.setReadTimeout(10000);
            urlConnection.setRequestProperty("Content-Type","application/json; charset=UTF-8");
            urlConnection.setRequestProperty("Accept","application/json; charset=UTF-8");
            urlConnection.setRequestMethod("POST");

            urlConnection.setRequestProperty("Authorization", activity.sessionHelper.getAuthorization());

            urlConnection.connect();
            // The status is not checked. On a 4xx or 5xx reply, getInputStream throws, response
            // stays null and onPostExecute stops at the JSON step.
            urlConnection.getResponseCode();

            response = activity.readResponse(activity, urlConnection.getInputStream());
            System.out.print(response);

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute((String) o);
        try {
            // If "authorisation"."token" is absent, nothing is saved and nothing is reloaded.
            JSONObject obj = new JSONObject(response == null ? "" : response);
            JSONObject token1 = obj.getJSONObject("authorisation");
            token = token1.getString("token");
            System.out.print(token);

        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // The token and the login flag are written only when a token was parsed.
        ViewUtils.appendAndSave(ViewUtils.newBuilder("Bearer "), token, activity.sessionHelper, "spToken");
        activity.sessionHelper.putBoolean("spSudahLogin", true);

        // equals is called on pendingRequest, so it must be non-null by the time this task
        // finishes.
        if(activity.pendingRequest.equals("d")) {

                try {
                    Log.d("DoctorID", activity.doctorId);
                    // encId is URL-encoded as UTF-8 so characters such as & or spaces cannot break
                    // the query string. UTF-8 is always available, so the catch is not expected to
                    // run.
                    new OpMgmtProvDiagnosisLoadTask(activity).execute(new String[]{activity.baseUrl + "ProvDiagnosis?EncId="+ URLEncoder.encode(activity.encId,"UTF-8")});
                } catch (UnsupportedEncodingException e) {
                    Log.d("Test", "2");
                    e.printStackTrace();
                }

        }

    }
}
