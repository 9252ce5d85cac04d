/*
 * Renews the access token for the service orders screen and reruns the service orders fetch when
 * that was the request rejected. The background step POSTs to the helper's base URL plus "refresh"
 * with the current Authorization header. The UI step takes authorisation.token from the reply,
 * passes "Bearer " and the token to ViewUtils.appendAndSave under key spToken, and sets
 * spSudahLogin to true. The pending request is checked only after that, so the rerun always goes
 * out after the new token is saved.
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

class ServiceOrdersTokenRefreshTask extends AsyncTask {
    final Ward_ServiceOrdersActivity activity;

    ServiceOrdersTokenRefreshTask(Ward_ServiceOrdersActivity activity) {
        this.activity = activity;
    }

    String response;
    String token = "";

    @Override
    protected Object doInBackground(Object... params) {
        String[] paramArray = (String[]) params;

        try {
            // The URL passed to execute is ignored; the endpoint is always rebuilt from the
            // helper's base URL.
            URL url = new URL(activity.activityHelper.getBaseUrl() + "refresh");
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            connection.setRequestProperty("Accept", "application/json; charset=UTF-8");
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Authorization", activity.activityHelper.getAuthorization());
            connection.connect();
            // The status is not checked, but for a status of 400 or above getInputStream throws
            // IOException, so response stays null.
            connection.getResponseCode();
            response = Ward_ServiceOrdersActivity.readResponse(activity, connection.getInputStream());
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute((String) result);
        // Null means the call failed or the server refused it; nothing is saved and the failed
        // request is not rerun.
        if (response == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(response);
            JSONObject infoJson;
            infoJson = json.getJSONObject("authorisation");
            token = infoJson.getString("token");

        } catch (JSONException e) {
            e.printStackTrace();
            // A reply lacking authorisation or token returns here, and the old token is kept.
            return;
        }
        ActivityHelper savedata = activity.activityHelper;
        ActivityHelper helper = savedata;
        ViewUtils.appendAndSave(ViewUtils.newBuilder("Bearer "), token, helper, "spToken");
        helper = savedata;
        helper.putBoolean("spSudahLogin", true);
        // Rerun the request that failed with the old token
        if (activity.pendingRequest.equals("d")) {
            AsyncTask task;
            try {
                Log.d("DoctorID",activity.doctorId);
                task = new ServiceOrdersFetchTask(activity);
                task.execute(new String[]{activity.baseUrl + "ServiceOrders?EncId="+ URLEncoder.encode(activity.encId,"UTF-8")});
            } catch (UnsupportedEncodingException e) {
                Log.d("Test","2");
                e.printStackTrace();
            }

        }
    }
}
