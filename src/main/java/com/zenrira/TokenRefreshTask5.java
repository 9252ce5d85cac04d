/*
 * Splits the work across threads. doInBackground makes the HTTP request off the main thread and
 * leaves the body in the response field. onPostExecute parses that body on the main thread and
 * writes through the activity's helper. The activity's helper, pendingRequest, baseUrl and encId
 * must be set before execute is called.
 */
package com.zenrira;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts the current token to the base URL plus "refresh", then stores the returned token with a
 * "Bearer " prefix. When pendingRequest is "d", it then loads service orders.
 */
class TokenRefreshTask5 extends AsyncTask<String, Void, String> {
    final OPMgmt_ServiceOrdersActivity activity;
    /**
     * response is set by the background step and read after it; token stays empty until a parse
     * succeeds.
     */
    String response, token = "";

    protected String doInBackground(String... urls) {

        try {
            URL url = new URL(activity.helper.getBaseUrl() + "refresh");
            HttpURLConnection client = (HttpURLConnection) url.openConnection();
            client.setDoOutput(true);
            client.setUseCaches(false);
            client.setConnectTimeout(10000);
            client.setReadTimeout(10000);
            client.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            client.setRequestProperty("Accept", "application/json; charset=UTF-8");
            client.setRequestMethod("POST");

            client.setRequestProperty("Authorization", activity.helper.getAuthorization());
            client.connect();
            // The status code is not checked. For error statuses getInputStream throws an
            // IOException, which is caught and leaves response null.
            client.getResponseCode();
            InputStream is = client.getInputStream();

            this.response = OPMgmt_ServiceOrdersActivity.readStream(activity, is);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }


        // Always null, so onPostExecute's parameter is null and the body is read from the field
        // instead.
        return null;
    }

    @Override
    protected void onPostExecute(String response) {
        super.onPostExecute(response);
        try {
            // If parsing fails, nothing is stored.
            JSONObject jsonObject = new JSONObject(this.response == null ? "" : this.response);
            // Expects a body shaped like {"authorisation":{"token":"..."}}.
            this.token = jsonObject.getJSONObject("authorisation").getString("token");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        // The token and the login flag are saved only if parsing succeeded.
        this.activity.helper.putString("spToken", "Bearer " + this.token);
        this.activity.helper.putBoolean("spSudahLogin", true);
        if (this.activity.pendingRequest.equals("d")) {
            try {
                Log.d("DoctorID", activity.doctorId);

                // The refresh used the helper's base URL, while this request uses the activity's
                // baseUrl. encId is URL-encoded, so "12 3" becomes "12+3".
                new ServiceOrdersFetchTask(activity)
                        .execute(activity.baseUrl + "ServiceOrders" + "?EncId=" + URLEncoder.encode(activity.encId, "UTF-8"));


            } catch (UnsupportedEncodingException e) {
                Log.d("Test", "2");
                e.printStackTrace();
            }
        }

    }

    TokenRefreshTask5(OPMgmt_ServiceOrdersActivity activity) {
        this.activity = activity;
    }
}
