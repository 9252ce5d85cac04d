/*
 * Refreshes the progress-notes session token. It POSTs to the helper's base URL plus "refresh",
 * sending the current Authorization header, and reads the JSON answer on the UI thread. It takes
 * authorisation.token, saves it with the "Bearer " prefix under "spToken" and sets "spSudahLogin"
 * to true. If pendingRequest is "d", it then starts a ProgressNotesFetchTask for the encounter.
 */
package com.zenrira;

import android.os.AsyncTask;
import android.util.Log;

import com.zenrira.helper.ActivityHelper;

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
 * Refreshes the session token, stores it as a Bearer value and reloads progress notes when
 * pendingRequest asks for it.
 */
class TokenRefreshTask7 extends AsyncTask<String, Void, String> {
    final IP_ProgressNotesActivity activity;
    String response;
    /**
     * Stays "" until a token is parsed from the response.
     */
    String token = "";

    TokenRefreshTask7(IP_ProgressNotesActivity activity) {
        this.activity = activity;
    }

    protected String doInBackground(String... urls) {
        try {
            // The URL comes from apiHelper, not from the argument passed to execute.
            URL address = new URL(this.activity.apiHelper.getBaseUrl() + "refresh");
            HttpURLConnection connection = (HttpURLConnection)address.openConnection();
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            // Connect and read each time out after 10 seconds. A timeout surfaces as an
            // IOException below.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            connection.setRequestProperty("Accept", "application/json; charset=UTF-8");
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Authorization", this.activity.apiHelper.getAuthorization());
            connection.connect();
            // The status is fetched but not kept. For error statuses, getInputStream throws and
            // response stays null.
            connection.getResponseCode();
            this.response = IP_ProgressNotesActivity.readStream(this.activity, connection.getInputStream());
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        try {
            // A null response becomes "", which makes the JSONObject constructor throw
            // JSONException. The method then returns early instead of failing with a
            // NullPointerException.
            JSONObject json = new JSONObject(this.response == null ? "" : this.response);
            JSONObject authorisation = json.getJSONObject("authorisation");
            // getJSONObject and getString also throw when "authorisation" or "token" is absent,
            // with the same early return.
            this.token = authorisation.getString("token");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        // If parsing failed, the method has already returned, so the store and login flag below
        // run only with a parsed token.
        String newToken = this.token;
        ActivityHelper helper = this.activity.apiHelper;
        StringBuilder builder = ViewUtils.newBuilder("Bearer ");
        // The stored value is "Bearer " followed by the token. For example, token "abc" is saved
        // under "spToken" as "Bearer abc".
        ViewUtils.appendAndSave(builder, newToken, helper, "spToken");
        this.activity.apiHelper.putBoolean("spSudahLogin", true);
        // Notes are fetched again only when pendingRequest is exactly "d".
        if (this.activity.pendingRequest.equals("d")) {
            try {
                Log.d("DoctorID", this.activity.doctorId);
                // This URL uses the activity's baseUrl, which is a separate field from apiHelper's
                // base URL. The encId is URL-encoded into it.
                String url = this.activity.baseUrl + "ProgressNotes?EncId=" + URLEncoder.encode(this.activity.encId, "UTF-8");
                (new ProgressNotesFetchTask(this.activity)).execute(new String[]{url});
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is always available, so this branch is not expected to run.
                Log.d("Test", "2");
                e.printStackTrace();
            }
        }

    }
}
