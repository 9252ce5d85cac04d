/*
 * Renews the session token for the outpatient lab results screen and then reruns its lab results
 * search. doInBackground POSTs to the helper's base URL plus "refresh" with the current
 * Authorization header and leaves the body in the response field. onPostExecute parses the token
 * from that body, stores it and sets the logged-in flag. When pendingRequest is "d", it then
 * starts InvestigationResultsLoadTask again.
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

class DoctorsLabTokenTask extends AsyncTask<String, Void, String> {
    final Doctors_Uhid_OP_InvestigationResultsActivity activity;
    String response;

    /**
     * Always returns null, and the body goes to response. response stays null on a bad URL, on a
     * 10-second timeout, or on an error status, because getInputStream throws IOException in each
     * of these cases.
     */
    @Override
    protected String doInBackground(String... params) {
        URL url = null;
        try {
            url = new URL(activity.activityHelper.getBaseUrl() + "refresh");

            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

            urlConnection.setDoOutput(true);

            urlConnection.setUseCaches(false);

            urlConnection.setConnectTimeout(10000);

            urlConnection.setReadTimeout(10000);

            urlConnection.setRequestProperty("Content-Type","application/json; charset=UTF-8");
            urlConnection.setRequestProperty("Accept","application/json; charset=UTF-8");

            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("Authorization", activity.activityHelper.getAuthorization());
            urlConnection.connect();

            // Forces the request out before the body is read. The status value is discarded.
            urlConnection.getResponseCode();

            response = Doctors_Uhid_OP_InvestigationResultsActivity.readStream(activity, urlConnection.getInputStream());


        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    String token="";

    @Override
    protected void onPostExecute(String content) {
        super.onPostExecute(content);


        try {

            // Expects {"authorisation":{"token":...}}. On JSONException, nothing is saved and
            // nothing is resent.
            JSONObject orderResultList = new JSONObject(response == null ? "" : response);
            JSONObject marks=orderResultList.getJSONObject("authorisation");
            token=marks.getString("token");

        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        // The new token is saved under "spToken" before the retry starts. spSudahLogin is set to
        // true only on this path, after a token has parsed.
        ViewUtils.appendAndSave(ViewUtils.newBuilder("Bearer "), token, activity.activityHelper, "spToken");
        activity.activityHelper.putBoolean("spSudahLogin",true);
        // Only a pendingRequest of "d" reruns the lab results load.
        if(activity.pendingRequest.equals("d")) {
            try {
                // The retry URL carries the encounter id and the current text of the test name
                // field, both URL-encoded as UTF-8. For example, a test name of "CBC & ESR" is
                // sent as "CBC+%26+ESR".
                new InvestigationResultsLoadTask(activity).execute(activity.baseUrl + "LabResultsMethod?Encid=" + URLEncoder.encode(activity.encId, "UTF-8")+"&testName="+URLEncoder.encode(activity.testNameEdit.getText().toString(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                Log.d("Test","2");
                e.printStackTrace();
            }
        }

    }

    DoctorsLabTokenTask(Doctors_Uhid_OP_InvestigationResultsActivity activity) {
        super();
        this.activity = activity;
    }
}
