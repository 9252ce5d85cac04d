/*
 * Gets a fresh authorization value through a POST with no body to the helper's base URL plus
 * "refresh", then reruns the operation notes request. The responseBody field carries the reply
 * from the background thread to onPostExecute and stays null when the request throws. After a
 * successful parse it saves "Bearer " plus the token under spToken and sets spSudahLogin. Only
 * then does it start OperationNotesLoadTask2, so the reload follows the save.
 */
package com.zenrira;

import android.os.AsyncTask;
import android.util.Log;

import com.zenrira.helper.ActivityHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

import common.util.text.builder.ViewUtils;

/**
 * Gets a new bearer token using the current one and saves it. When pendingRequest is "d", it then loads
 * the operation notes.
 */
class OperationNotesRefreshTask extends AsyncTask<String, Void, Void>
{

    /**
     * Raw refresh reply; null when the connection or read failed.
     */
    String responseBody;

    /**
     * Parsed token without the "Bearer " prefix.
     */
    String token = "";


    final Doctors_Uhid_OP_OperationNotesActivity activity;


    OperationNotesRefreshTask(Doctors_Uhid_OP_OperationNotesActivity doctors_Uhid_OP_OperationNotesActivity)
    {
        activity = doctors_Uhid_OP_OperationNotesActivity;
    }


    protected Void doInBackground(String... params)
    {
        InputStream inputStream = null;
        HttpURLConnection connection = null;
        try
        {
            // No body is written; the request carries only headers, including the current
            // Authorization value.
            connection = (HttpURLConnection) new URL(activity.activityHelper.getBaseUrl() + "refresh").openConnection();
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            connection.setRequestProperty("Accept", "application/json; charset=UTF-8");
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Authorization", activity.activityHelper.getAuthorization());
            connection.connect();
            // The status is not checked; for a status of 400 or above getInputStream throws
            // IOException and responseBody stays null.
            connection.getResponseCode();
            inputStream = connection.getInputStream();
            responseBody = Doctors_Uhid_OP_OperationNotesActivity.readStream(activity, inputStream);
        }
        catch (MalformedURLException e2)
        {
            e2.printStackTrace();
        } catch (IOException e3) {
            e3.printStackTrace();
        }
        return null;
    }

    /**
     * Runs on the UI thread. If there is no reply or parsing fails, nothing is saved or resent.
     */
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        if (responseBody == null) {
            return;
        }
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(responseBody);
            this.token = jsonObject.getJSONObject("authorisation").getString("token");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        ActivityHelper helper = activity.activityHelper;
        ViewUtils.appendAndSave(ViewUtils.newBuilder("Bearer "), token, helper, "spToken");
        activity.activityHelper.putBoolean("spSudahLogin", true);
        // Only the "d" pending request is resent; for any other value the refresh just saves the
        // token.
        if (activity.pendingRequest.equals("d")) {
            try {
                Log.d("DoctorID", activity.doctorId);
                // The encounter id is URL-encoded with UTF-8 before being added to the
                // OperationNotes query, so & or spaces cannot break it.
                new OperationNotesLoadTask2(activity).execute(activity.baseUrl + "OperationNotes?EncId=" + URLEncoder.encode(activity.encId, "UTF-8"));
            } catch (UnsupportedEncodingException e2) {
                Log.d("Test", "2");
                e2.printStackTrace();
            }
        }
    }
}
