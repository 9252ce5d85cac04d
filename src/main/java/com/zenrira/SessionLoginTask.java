/*
 * Renews the session for the mobile-number patient search. doInBackground sends the refresh
 * request with the current authorization header and keeps the raw reply. onPostExecute, on the
 * main thread, parses the token and stores it along with the logged-in flag. If the search was
 * waiting, it shows a progress spinner and starts PatientSearchByMobileTask with the encoded
 * mobile number and HospitalLocationid fixed at 1.
 */
package com.zenrira;

import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;

import app.progress.SpinnerBuilder;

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
 * POSTs the current token to base URL + "refresh" and saves the returned token as "Bearer <token>"
 * under "spToken". If pendingRequest is "d", it then reruns the search by mobile number.
 */
class SessionLoginTask extends AsyncTask {
    final Doctors_SearchbyMobilePatientListingActivity activity;
    String token = "";
    String response;

    SessionLoginTask(Doctors_SearchbyMobilePatientListingActivity activity) {

        this.activity = activity;
    }
    @Override
    protected Object doInBackground(Object[] params) {
        String[] p = (String[]) params;
        try {
            URL url = new URL(activity.sessionHelper.getBaseUrl() + "refresh");

            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setDoOutput(true);
            urlConnection.setUseCaches(false);
            // Connecting and reading each time out after 10 seconds, throwing an IOException that
            // leaves response null.
            urlConnection.setConnectTimeout(10000);
            urlConnection.setReadTimeout(10000);
            urlConnection.setRequestProperty("Content-Type","application/json; charset=UTF-8");
            urlConnection.setRequestProperty("Accept","application/json; charset=UTF-8");
            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("Authorization", activity.sessionHelper.getAuthorization());

            urlConnection.connect();

            // The status code is read but not checked. A 4xx or 5xx reply makes getInputStream
            // throw, so response stays null and onPostExecute returns at the JSON step without
            // saving anything.
            urlConnection.getResponseCode();

                response = activity.readStream(activity, urlConnection.getInputStream());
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
            // The expected shape is {"authorisation":{"token":...}}. If that path is absent,
            // nothing is saved.
            JSONObject obj = new JSONObject(response == null ? "" : response);
            JSONObject token1 = obj.getJSONObject("authorisation");
            token = token1.getString("token");
            System.out.print(token);

        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // The token is saved and spSudahLogin set to true only if parsing succeeded.
        ViewUtils.appendAndSave(ViewUtils.newBuilder("Bearer "), token, activity.sessionHelper, "spToken");
        activity.sessionHelper.putBoolean("spSudahLogin", true);

        // equals is called on pendingRequest, so it must be non-null by the time this task
        // finishes.
        if(activity.pendingRequest.equals("d")){
            try {
                // The spinner is shown before the search request is sent and is kept in
                // activity.progressDialog, the handle through which it can later be closed.
                activity.progressDialog = new SpinnerBuilder(activity)
                        .setDirection(100)
                        .setTrackColor(activity.getResources().getColor(R.color.background_color))
                        .setStartColor(Color.parseColor("#134D92"))
                        .setTrackAlpha(0.0F)
                        .setStrokeWidth(15)
                        .setEndColor(activity.getResources().getColor(R.color.background_color))
                        .build();
                activity.progressDialog.show();


                // The logged URL and the request URL are built separately, so an edit to one must
                // be repeated in the other. searchMobile is URL-encoded so a leading + or spaces
                // survive in the query.
                Log.d("URL", activity.serviceUrl + "GetPatientByMobileNo?MobileNo=" + URLEncoder.encode(activity.searchMobile, "UTF-8") + "&HospitalLocationid=1");
                new PatientSearchByMobileTask(activity).execute(new String[]{activity.serviceUrl + "GetPatientByMobileNo?MobileNo=" + URLEncoder.encode(activity.searchMobile, "UTF-8") + "&HospitalLocationid=1"});
            } catch (UnsupportedEncodingException e) {
                Log.d("Exception", String.valueOf(e));
            }


        }
    }
}
