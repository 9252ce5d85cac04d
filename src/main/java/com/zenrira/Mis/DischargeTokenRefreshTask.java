/*
 * Sends a POST to the base URL's refresh endpoint with the current Authorization header, JSON
 * content headers and 10-second timeouts, and keeps the body. onPostExecute saves the returned
 * token under spToken, sets spSudahLogin to true, and then builds the DischargeStatusWiseCount URL
 * from the activity's hospitalUrl, facilityId, countType and bedType. It hands that URL to a new
 * DischargeStatusTask.
 */
package com.zenrira.Mis;

import android.os.AsyncTask;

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
 * Refreshes the token for MisDischargecountActivity and, when pendingRequest is "i", reloads the
 * discharge status counts.
 */
class DischargeTokenRefreshTask extends AsyncTask {
    final MisDischargecountActivity activity;
    String responseBody;
    String token = "";

    DischargeTokenRefreshTask(MisDischargecountActivity dischrageCountActivity) {

        this.activity = dischrageCountActivity;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        String[] args = (String[]) params;
        try {

            HttpURLConnection con = (HttpURLConnection) new URL(activity.prefs.getBaseUrl()+"refresh").openConnection();
            con.setDoOutput(true);
            con.setUseCaches(false);
            con.setConnectTimeout(10000);
            con.setReadTimeout(10000);
            con.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            con.setRequestProperty("Accept", "application/json; charset=UTF-8");
            con.setRequestMethod("POST");
            con.setRequestProperty("Authorization", activity.prefs.getAuthorization());
            con.connect();
            // The code is not kept. For an error status getInputStream throws, so responseBody
            // stays null.
            con.getResponseCode();
            InputStream inputStream = con.getInputStream();
            String responseText = MisDischargecountActivity.readResponseStream(activity, inputStream);
            String responseString = responseText;
            responseBody = responseString;

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Object result) {

        super.onPostExecute((String) result);
        try {
            // A null body becomes an empty string, which JSONObject rejects with JSONException, so
            // the method returns before saving anything.
            JSONObject jsonobj = new JSONObject(responseBody == null ? "" : responseBody);
            JSONObject res = jsonobj.getJSONObject("authorisation");

            // Expects the token at authorisation.token. If parsing fails, nothing is saved and
            // nothing is resent.
            token = res.getString("token");


        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        // The stored header value is the token with a "Bearer " prefix; token abc is saved as
        // "Bearer abc".
        activity.prefs.putString("spToken", "Bearer " + token);
        activity.prefs.putBoolean("spSudahLogin", true);



        // Without braces, this if governs only the try statement that follows; the token is saved
        // whatever pendingRequest holds.
        if (activity.pendingRequest.equals("i"))


            try {
                // Each query value is URL-encoded as UTF-8, so a value such as "A B" is sent as
                // A+B.
                String URL = activity.hospitalUrl+"DischargeStatusWiseCount?FacId=" + URLEncoder.encode(
                        activity.facilityId, "UTF-8")
                        + "&Ctype=" + URLEncoder.encode(
                        activity.countType, "UTF-8")+
                        "&BedType=" + URLEncoder.encode(
                        activity.bedType, "UTF-8");
                // The new task repeats the whole load, including its own refresh if it gets 401,
                // 403 or 500 again.
                new DischargeStatusTask(activity).execute(new String[]{URL});

            }
            catch (UnsupportedEncodingException e)
            {
                // An encoding failure only prints the trace, and no request is sent.
                e.printStackTrace();
            }

    }
}
