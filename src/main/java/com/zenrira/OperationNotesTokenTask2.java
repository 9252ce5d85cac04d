/*
 * Gets a fresh token for the operation notes screen and then reloads the notes. doInBackground
 * POSTs to activityHelper's base URL plus "refresh" with the current Authorization header and
 * leaves the body in the response field. onPostExecute parses authorisation.token, hands it to
 * ViewUtils.appendAndSave under "spToken", sets "spSudahLogin" and, when pendingRequest is "d",
 * starts OperationNotesLoader for the encounter.
 */
package com.zenrira;

import android.os.AsyncTask;
import android.util.Log;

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

class OperationNotesTokenTask2 extends AsyncTask<String, Void, String> {
    final OPMgmt_OperationNotesActivity activity;
    /**
     * Shared between the two phases; null when the request threw.
     */
    String response;
    String token ="";
    /**
     * The uri arguments are not read, and the method always returns null.
     */
    @Override
    protected String doInBackground(String... uri) {
        // Open the HTTP connection
        HttpURLConnection urlc = null;
        try {
            URL url = new URL(activity.activityHelper.getBaseUrl()+"refresh");
            urlc = (HttpURLConnection) url.openConnection();
            urlc.setDoOutput(true);
            urlc.setUseCaches(false);
            // 10 seconds each for connecting and for reading.
            urlc.setConnectTimeout(10000);
            urlc.setReadTimeout(10000);
            urlc.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            urlc.setRequestProperty("Accept", "application/json; charset=UTF-8");
            urlc.setRequestMethod("POST");
            urlc.setRequestProperty("Authorization",activity.activityHelper.getAuthorization());
            // connect to the url
            urlc.connect();
            // The status code is dropped; for a 4xx or 5xx reply getInputStream throws
            // IOException, caught below, and response stays null.
            urlc.getResponseCode();
            InputStream in = urlc.getInputStream();
            response = OPMgmt_OperationNotesActivity.readStream(activity,in);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        try {
            // Null becomes "", which JSONObject rejects, so a failed refresh ends in the catch and
            // returns.
            final JSONObject jsonobj1 = new JSONObject(response != null ? response : "");
            final JSONObject jsonobj = jsonobj1.getJSONObject("authorisation");
            // On any parse failure nothing is saved or resent.
            token=jsonobj.getString("token");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // Runs only when parsing succeeded; the "Bearer " prefix is then combined with the token
        // under "spToken".
        ViewUtils.appendAndSave(ViewUtils.newBuilder("Bearer "), token, activity.activityHelper, "spToken");
        // The logged-in flag is set true only after a token was parsed.
        activity.activityHelper.putBoolean("spSudahLogin",true);
        // Any other value, including "f", sends nothing after the token is saved; pendingRequest
        // must not be null here.
        if( activity.pendingRequest.equals("d") ) {
            try {
                Log.d("DoctorID",activity.doctorId);
                OperationNotesLoader task = new OperationNotesLoader(activity);
                // encId is URL-encoded, so a value like "a&b" becomes a%26b and cannot add a query
                // parameter.
                task.execute(activity.baseUrl + "OperationNotes?EncId=" + URLEncoder.encode(activity.encId, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                Log.d("Test", "2");
                e.printStackTrace();
            }
        }
    }

    OperationNotesTokenTask2(final OPMgmt_OperationNotesActivity activity) {
        this.activity = activity;
    }
}
