/*
 * Refreshes the session token for the examination notes screen and then repeats the notes request
 * that was waiting on it. The background step posts to the helper's base URL plus "refresh" with
 * the current Authorization header and stores the reply text in responseBody. On the UI thread the
 * reply is parsed, the new token and login flag are saved through the helper, and an
 * ExaminationNotesLoader is started only when pendingRequest is "h".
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

class ExaminationNotesTokenTask extends AsyncTask<String, Void, String> {

    /**
     * Stays empty unless a token is parsed; it is only saved once parsing has succeeded.
     */
    String refreshToken = "";
    final Doctors_NameSearch_OP_ExaminationNotesActivity activity;
    /**
     * Filled on the background thread and read in onPostExecute; null when the connection or the
     * read fails.
     */
    String responseBody;

    ExaminationNotesTokenTask(Doctors_NameSearch_OP_ExaminationNotesActivity targetObject){
        activity = targetObject;
    }

    @Override
    protected String doInBackground(String... urls) {

        HttpURLConnection urlConnection = null;
        try {
            // The urls argument is not used; the endpoint is always the base URL plus "refresh".
            URL url = new URL(activity.helper.getBaseUrl()+"refresh");
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setDoOutput(true);
            urlConnection.setUseCaches(false);
            urlConnection.setConnectTimeout(10000);
            urlConnection.setReadTimeout(10000);

            urlConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            urlConnection.setRequestProperty("Accept", "application/json; charset=UTF-8");

            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("Authorization", activity.helper.getAuthorization());

            urlConnection.connect();
            // The status code only triggers the request and is thrown away. A status of 400 or
            // above makes getInputStream throw IOException, leaving responseBody null.
            urlConnection.getResponseCode();

            responseBody = Doctors_NameSearch_OP_ExaminationNotesActivity.
                    convertStreamToString(activity, urlConnection.getInputStream());

        } catch (MalformedURLException e) {

            e.printStackTrace();
        } catch (IOException e) {

            e.printStackTrace();
        }
        // Always null; the result travels through responseBody instead.
        return null;
    }

    @Override
    protected void onPostExecute(String result){
        super.onPostExecute(result);
        JSONObject jsonObject1;
        JSONObject jsonObject2;
        try{
            // Expects a body shaped like {"authorisation":{"token":...}}. On a parse failure,
            // nothing is stored and nothing is resent.
            jsonObject1 = new JSONObject(responseBody == null ? "" : responseBody);
            jsonObject2 = jsonObject1.getJSONObject("authorisation");
            refreshToken = jsonObject2.getString("token");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // stores "Bearer " + token under "spToken"
        ViewUtils.appendAndSave(ViewUtils.newBuilder("Bearer "), refreshToken, activity.helper, "spToken");
        activity.helper.putBoolean("spSudahLogin", true);
        // A pendingRequest other than "h" ends here, with the token already stored.
        if(activity.pendingRequest.equals("h")) {
            try {
                Log.d("DoctorID", activity.doctorId);
                AsyncTask<String, Void, String> task = new ExaminationNotesLoader(activity);
                String[] urlArray = new String[1];
                // EncId is form-encoded in UTF-8, so for example "7/2" becomes "7%2F2" in the
                // query.
                urlArray[0] = activity.baseUrl + "ExaminationNotes?EncId=" + URLEncoder.encode(activity.encId, "UTF-8");
                task.execute(urlArray);
            } catch (UnsupportedEncodingException e) {
                Log.d("Test", "2");
                e.printStackTrace();
            }
        }
    }

}
