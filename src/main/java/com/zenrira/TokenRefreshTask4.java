/*
 * Renews the session token: doInBackground POSTs to the helper's base URL plus "refresh" with the
 * current Authorization header and JSON headers but no request body, keeping the reply in
 * responseBody and returning null. onPostExecute parses the reply and saves the bearer token and
 * logged-in flag through sessionHelper. Only after that may it start PlanOfCareLoadTask2.
 */
package com.zenrira;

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
 * Fetches a new token and stores it as the bearer header. When activity.pendingRequest is "d", it then
 * reloads the plan of care.
 */
class TokenRefreshTask4 extends AsyncTask {
    String token = "";
    String responseBody;
    final Doctors_NameSearch_IP_PlanOfCareActivity activity;

    TokenRefreshTask4(Doctors_NameSearch_IP_PlanOfCareActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        String result = null;

        try {
            URL urlToRequest = new URL(activity.sessionHelper.getBaseUrl()+"refresh");
            HttpURLConnection conn = (HttpURLConnection) urlToRequest.openConnection();


            conn.setDoOutput(true);
            conn.setUseCaches(false);
            // Connect and read each give up after 10000 ms, ending in an IOException that leaves
            // responseBody null.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);


            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            conn.setRequestProperty("Accept", "application/json; charset=UTF-8");
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Authorization", activity.sessionHelper.getAuthorization());

            conn.connect();


            // Reading the status completes the exchange; for error statuses getInputStream then
            // throws IOException and responseBody stays null.
            conn.getResponseCode();

            responseBody = Doctors_NameSearch_IP_PlanOfCareActivity.readResponse(activity, conn.getInputStream());

        } catch (MalformedURLException e) {
            // URL is invalid
            e.printStackTrace();
        } catch (IOException e) {
            // can not successfully read the response
            e.printStackTrace();
        }


        return result;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute((String) result);

        // A null body is replaced by an empty string, which JSONObject rejects, so a failed
        // request always lands in the catch.
        try {
            // Expects {"authorisation":{"token":...}}. On a JSONException nothing is saved,
            // and the logged-in flag is not set.
            JSONObject jObject = new JSONObject(responseBody == null ? "" : responseBody);
            JSONObject nestedObject = jObject.getJSONObject("authorisation");
            String nestedValue = nestedObject.getString("token");
            token=nestedValue;

        }

        catch(JSONException e){
            e.printStackTrace();
            return;
        }

        activity.sessionHelper.putString("spToken", "Bearer " + token);
        activity.sessionHelper.putBoolean("spSudahLogin", true);

        // pendingRequest must be non-null here, or equals throws NullPointerException; other
        // values only refresh the token.
        if(activity.pendingRequest.equals("d")) {
            try {

                Log.d("DoctorID", activity.doctorId);


                // The plan of care URL starts from activity.serverUrl, not from sessionHelper's
                // base URL, with encId URL-encoded as UTF-8.
                String url = activity.serverUrl + "PlanofCare?EncId=" + URLEncoder.encode(activity.encId, "UTF-8");
                AsyncTask task = new PlanOfCareLoadTask2(activity);

                task.execute(new String[]{url});


            } catch (UnsupportedEncodingException e) {
                Log.d("Test", "2");
                e.printStackTrace();
            }
        }

    }

}
