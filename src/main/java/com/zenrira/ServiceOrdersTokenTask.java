/*
 * Refreshes the auth token and then, if asked to, reloads service orders. doInBackground POSTs to
 * the helper's base URL plus "refresh" with the stored Authorization header and saves the body in
 * response. onPostExecute takes authorisation.token from that body and saves "Bearer " plus the
 * token under spToken along with spSudahLogin set to true. When pendingRequest equals "d" it then
 * runs ServiceOrdersLoadTask4 on the ServiceOrders URL for the encoded EncId.
 */
package com.zenrira;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

    /*Service Orders Token Saving*/
class ServiceOrdersTokenTask extends AsyncTask<String, Void, String> {

    /**
     * Refreshes the auth token, stores it, and then reloads the service orders when pendingRequest is "d".
     */
    final Doctors_NameSearch_OP_ServiceOrdersActivity activity;
    ServiceOrdersTokenTask(Doctors_NameSearch_OP_ServiceOrdersActivity doctors_nameSearch_opServiceOrdersActivity) {
        activity=doctors_nameSearch_opServiceOrdersActivity;
    }

    /**
     * Stays empty unless a parsed reply supplies authorisation.token.
     */
    String token = "";
    /**
     * Shared between the two phases. Set on the worker thread and read on the UI thread, it is
     * null when the request threw.
     */
    String response;

    @Override
    protected String doInBackground(String... params) {

        try {
            URL url = new URL(activity.helper.getBaseUrl() + "refresh");

            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            conn.setRequestProperty("Accept", "application/json; charset=UTF-8");
            conn.setRequestMethod("POST");

            conn.setRequestProperty("Authorization", activity.helper.getAuthorization());

            conn.connect();
            // Forces the request to be sent. The status itself is ignored.
            conn.getResponseCode();

            // An error status makes getInputStream throw IOException, so response stays null.
            response = Doctors_NameSearch_OP_ServiceOrdersActivity.readResponse(activity,conn.getInputStream());
            System.out.print(response);


        } catch (MalformedURLException e) {

            e.printStackTrace();
        } catch (IOException ex) {

            ex.printStackTrace();
        }

        // The result is handed over through response, so onPostExecute's argument is always null.
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        try {

            // A null response becomes "", which JSONObject rejects, so the catch returns before
            // any token is saved.
            JSONObject object = new JSONObject(response == null ? "" : response);
            JSONObject authorisationObject =  object.getJSONObject("authorisation");
            // Nothing is stored when the reply cannot be parsed.
            token = authorisationObject.getString("token");
            System.out.print(token);

        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // Runs only when parsing succeeded.
        activity.helper.putString("spToken", "Bearer " + token);
        activity.helper.putBoolean("spSudahLogin", true);


        // Only a "d" pending request triggers the reload. Any other value just keeps the new
        // token.
        if(activity.pendingRequest.equals("d")) {
            try {

                Log.d("DoctorID", activity.doctorId);

                // apiBaseUrl is used here, while the refresh call used the helper's base URL.
                new ServiceOrdersLoadTask4(activity).
                        execute(activity.apiBaseUrl + "ServiceOrders?EncId="
                                + URLEncoder.encode(activity.encId, "UTF-8"));

            } catch (UnsupportedEncodingException e) {
                Log.d("Test", "2");
                e.printStackTrace();
            }
        }
    }
}
