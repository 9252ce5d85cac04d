/*
 * Runs a token refresh POST in the background. On the main thread it extracts authorisation.token
 * from the JSON reply, stores it through the activity's helper and sets the spSudahLogin flag. The
 * reply travels in the response field; the return value is always null.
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
 * Refreshes the auth token, saves it as "Bearer " plus the token, then reloads service orders when
 * pendingRequest is "d".
 */
class ServiceOrdersTokenTask2 extends AsyncTask<String, Void, String> {

    /**
     * Starts empty and is replaced only when parsing succeeds.
     */
    String token = "";
    final Doctors_Uhid_OP_ServiceOrdersActivity activity;
    String response;

    ServiceOrdersTokenTask2(Doctors_Uhid_OP_ServiceOrdersActivity serviceOrdersActivity) {
        super();
        activity = serviceOrdersActivity;
    }

    @Override
    protected String doInBackground(String... strArr) {
        try {
            // The URL is always the helper's base URL plus "refresh"; the strArr arguments are
            // ignored.
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(this.activity.helper.getBaseUrl() + "refresh").openConnection();
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setUseCaches(false);
            httpURLConnection.setConnectTimeout(10000);
            httpURLConnection.setReadTimeout(10000);
            httpURLConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            httpURLConnection.setRequestProperty("Accept", "application/json; charset=UTF-8");
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setRequestProperty("Authorization", this.activity.helper.getAuthorization());
            // No request body is written; only the Authorization header is sent.
            httpURLConnection.connect();
            httpURLConnection.getResponseCode();
            // getInputStream throws IOException for an error status, so response stays null and
            // the reply is not parsed.
            response = Doctors_Uhid_OP_ServiceOrdersActivity.readStream(this.activity, httpURLConnection.getInputStream());
            System.out.print(response);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        try {
            // A null response becomes "", which JSONObject rejects, so a failed request ends here
            // without touching the stored token.
            JSONObject jsonObject = new JSONObject(response == null ? "" : response);
            token = jsonObject.getJSONObject("authorisation").getString("token");
            System.out.print(token);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // The steps below run only if parsing succeeded.
        ActivityHelper sp = this.activity.helper;
        ViewUtils.appendAndSave(ViewUtils.newBuilder("Bearer "), token, sp, "spToken");
        activity.helper.putBoolean("spSudahLogin", true);
        // pendingRequest must be non-null here, or equals throws NullPointerException.
        if (this.activity.pendingRequest.equals("d")) {
            try {
                Log.d("DoctorID", activity.doctorId);
                // The encounter id is URL-encoded, while serviceUrl and the rest of the query are
                // used as they are.
                new ServiceOrdersTask3(this.activity).execute(new String[]{this.activity.serviceUrl + "ServiceOrders?EncId=" + URLEncoder.encode(this.activity.encId, "UTF-8")});
            } catch (UnsupportedEncodingException e) {
                Log.d("Test", "2");
                e.printStackTrace();
            }
        }
    }

}
