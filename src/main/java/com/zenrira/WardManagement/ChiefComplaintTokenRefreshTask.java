/*
 * Renews the login token for the chief complaint screen and, when that screen is waiting on it,
 * repeats its load. doInBackground posts to the auth root's "refresh" path with the stored
 * Authorization header and keeps the body in the response field. onPostExecute reads the new token
 * from that body, saves it to preferences and starts ChiefComplaintLoadTask. The result travels in
 * the field, not in the return value, which is always null.
 */
package com.zenrira.WardManagement;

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

class ChiefComplaintTokenRefreshTask extends AsyncTask {
    String response;
    String token = "";
    final Ward_chiefcomplaintActivity activity;

    ChiefComplaintTokenRefreshTask(Ward_chiefcomplaintActivity activity) {
        this.activity = activity;
    }

    protected void onPostExecute(Object obj) {
        super.onPostExecute((String) obj);
        // A null response means the request threw (bad URL, timeout or error status), so nothing
        // is saved and no reload starts.
        if (this.response == null) {
            return;
        }
        try {
            this.token = new JSONObject(this.response).getJSONObject("authorisation").getString("token");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        ActivityHelper helper = this.activity.dbHelper;
        StringBuilder stringBuilder = ViewUtils.newBuilder("Bearer ");
        // Saves "Bearer " + token under spToken: token "abc" becomes "Bearer abc", which
        // getAuthorization hands to later requests.
        ViewUtils.appendAndSave(stringBuilder, this.token, helper, "spToken");
        this.activity.dbHelper.putBoolean("spSudahLogin", true);
        // Only a pending marker of "d" triggers the reload; EncId is URL-encoded, so "12 A" is
        // sent as "12+A".
        if (this.activity.pendingRequest.equals("d")) {
            try {
                Log.d("DoctorID", this.activity.doctorId);
                new ChiefComplaintLoadTask(this.activity).execute(new String[]{this.activity.baseUrl + "ChiefComplaint?EncId=" + URLEncoder.encode(this.activity.encId, "UTF-8")});
            } catch (UnsupportedEncodingException e2) {
                Log.d("Test", "2");
                e2.printStackTrace();
            }
        }
    }

    protected Object doInBackground(Object[] objArr) {
        try {
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(this.activity.dbHelper.getBaseUrl() + "refresh").openConnection();
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setUseCaches(false);
            httpURLConnection.setConnectTimeout(10000);
            httpURLConnection.setReadTimeout(10000);
            httpURLConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            httpURLConnection.setRequestProperty("Accept", "application/json; charset=UTF-8");
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setRequestProperty("Authorization", this.activity.dbHelper.getAuthorization());
            httpURLConnection.connect();
            // getInputStream throws IOException on an HTTP error status, which the catch below
            // turns into a null response.
            httpURLConnection.getResponseCode();
            this.response = Ward_chiefcomplaintActivity.readResponse(this.activity, httpURLConnection.getInputStream());
            return null;
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e2) {
            e2.printStackTrace();
            return null;
        }
    }
}
