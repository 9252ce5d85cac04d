/*
 * Requests a new token from the server's refresh endpoint, stores it, and resumes the
 * progress-notes load that was waiting for it. doInBackground POSTs with the current Authorization
 * header and keeps the body. onPostExecute reads authorisation.token from that body and saves it
 * with a Bearer prefix under spToken. When pendingRequest is "d", it then starts
 * ProgressNotesLoadTask for the activity's encounter.
 */
package com.zenrira;

import android.os.AsyncTask;
import android.util.Log;

import com.zenrira.helper.ActivityHelper;

import common.util.text.builder.ViewUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

class RefreshTokenTask3 extends AsyncTask {
    String response;
    String token = "";
    final Doctors_NameSearch_OP_ProgressNotesActivity activity;
    RefreshTokenTask3(Doctors_NameSearch_OP_ProgressNotesActivity activity) {
        super();
        this.activity = activity;
    }
    @Override
    protected  Object doInBackground(Object[] params) {
        try
        {
            HttpURLConnection urlConnection = null;
            // The URL comes from the helper's base URL, so any arguments passed to execute are
            // ignored.
            URL url = new URL(activity.helper.getBaseUrl() + "refresh");


            urlConnection  = (HttpURLConnection) url.openConnection();
            urlConnection.setDoOutput(true);
            urlConnection.setUseCaches(false);
            urlConnection.setConnectTimeout(10000);
            urlConnection.setReadTimeout(10000);
            urlConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            urlConnection.setRequestProperty("Accept", "application/json; charset=UTF-8");
            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("Authorization", activity.helper.getAuthorization());
            urlConnection.connect();
            String t;
            // Reading the status sends the request; for an error status getInputStream then throws
            // IOException, which is caught below and leaves response null.
            urlConnection.getResponseCode();
            InputStream in = urlConnection.getInputStream();
            t = activity.readStream(in);
            response = t;
            System.out.print(t);
        }
        catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
    @Override
    protected void onPostExecute(Object dummy) {
        super.onPostExecute((String)dummy);
        try {
            // If parsing fails, nothing is stored and nothing is resent.
            JSONObject json = new JSONObject(this.response == null ? "" : this.response);
            // The body must be an object holding an authorisation object with a string token; a
            // missing key also lands in the catch.
            JSONObject json1 = json.getJSONObject("authorisation");
            token = json1.getString("token");
            System.out.print(token);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        ActivityHelper helper = activity.helper;
        // This runs only after a token was parsed. spSudahLogin is then set to true.
        ViewUtils.appendAndSave(ViewUtils.newBuilder("Bearer "), token, helper, "spToken");
        activity.helper.putBoolean("spSudahLogin", true);
        // Only the "d" marker resumes work here; any other value saves the token and stops.
        if(activity.pendingRequest.equals("d")){
            try {
                Log.d("DoctorID", activity.doctorId);

                // encId is URL-encoded into the query string; UTF-8 is a charset every Java
                // platform must support.
                new ProgressNotesLoadTask(activity).execute(new String[]{activity.baseUrl+"ProgressNotes?EncId=" + URLEncoder.encode(activity.encId, "UTF-8")});
            } catch (UnsupportedEncodingException e) {
                Log.d("Test", "2");
                e.printStackTrace();
            }
        }

    }
}
