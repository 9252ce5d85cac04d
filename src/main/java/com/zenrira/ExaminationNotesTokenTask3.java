/*
 * Refreshes the access token for the examination notes screen and then replays the waiting
 * request. doInBackground posts to the helper's base URL plus "refresh" and keeps the body in the
 * response field. onPostExecute ignores its argument, reads that field, takes authorisation.token
 * from the JSON, hands it with a "Bearer " prefix to ViewUtils.appendAndSave under the spToken
 * key, sets spSudahLogin to true and may start ExaminationNotesLoader2.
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

class ExaminationNotesTokenTask3 extends AsyncTask<String, String, String> {
    /**
     * response stays null if the request fails; token is empty until onPostExecute parses one.
     */
    String response,token="";
    final Doctors_Uhid_OP_ExaminationNotesActivity activity;

    @Override
    protected String doInBackground(String... strings) {
        String url =activity.examinationNotesHelper.getBaseUrl();
        try {
            // getBaseUrl() must already end with a path separator, since "refresh" is appended
            // directly.
            URL url1 = new URL(url+"refresh");
            HttpURLConnection urlConnection = (HttpURLConnection) url1.openConnection();
            urlConnection.setDoOutput(true);
            urlConnection.setUseCaches(false);
            urlConnection.setConnectTimeout(10000);
            urlConnection.setReadTimeout(10000);
            urlConnection.setRequestProperty ( "Content-Type", "application/json; charset=UTF-8");
            urlConnection.setRequestProperty("Accept", "application/json; charset=UTF-8");
            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("Authorization", activity.examinationNotesHelper.getAuthorization());
            urlConnection.connect();
            // The status is not checked; for a 4xx or 5xx status getInputStream throws
            // IOException, which leaves response null.
            urlConnection.getResponseCode();
            response=Doctors_Uhid_OP_ExaminationNotesActivity.readStream(activity,urlConnection.getInputStream());
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        // Always returns null; the result travels through the response field instead.
        return null;
    }

    /**
     * If the body has no authorisation.token, a JSONException is logged and nothing is stored or
     * resent.
     */
    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);

        try {
            // A null response becomes "", which JSONObject rejects with a JSONException, so a
            // failed request stops here without saving anything.
            JSONObject object=new JSONObject(response == null ? "" : response);
            JSONObject auth=object.getJSONObject("authorisation");
            token=auth.getString("token");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        ViewUtils.appendAndSave(new StringBuilder("Bearer "), token, activity.examinationNotesHelper, "spToken");
        activity.examinationNotesHelper.putBoolean("spSudahLogin", true);
        // The examination notes request is reissued only when pendingRequest is "d". EncId is
        // URL-encoded as UTF-8 before it is appended.
        if(activity.pendingRequest.equals("d")) {

            try {
                Log.d("DoctorID",activity.doctorId);
                new ExaminationNotesLoader2(activity).execute((activity.baseUrl + "ExaminationNotes?EncId=" + URLEncoder.encode(activity.encId, "UTF-8")));
            } catch (UnsupportedEncodingException e) {
                Log.d("Test","2");
                e.printStackTrace();
            }
        }

    }

    ExaminationNotesTokenTask3(Doctors_Uhid_OP_ExaminationNotesActivity activity) {
        this.activity = activity;
    }

}
