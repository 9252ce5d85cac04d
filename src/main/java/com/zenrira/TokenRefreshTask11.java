/*
 * Token refresh step for the plan-of-care screen. doInBackground POSTs with the current
 * Authorization header and keeps the raw body in responseBody. onPostExecute reads
 * authorisation.token from it, stores it through contextHelper and sets the login flag. Only after
 * that may it start PlanOfCareTask3 for the activity's encounter. The arguments passed to execute
 * are ignored, because the URL comes from contextHelper.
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

/**
 * Posts the current token to the base URL plus "refresh", saves the returned token as a bearer
 * value, then repeats the plan-of-care request when pendingRequest is "d".
 */
class TokenRefreshTask11 extends AsyncTask<Object,Object, Object> {
    /**
     * Null when the request throws. The empty string used instead then fails JSON parsing, and
     * onPostExecute returns before saving anything.
     */
    String responseBody;
    /**
     * Stays "" until a token is parsed.
     */
    String token = "";
    final OPMgmt_PlanOfCareActivity activity;

    TokenRefreshTask11(OPMgmt_PlanOfCareActivity activity) {
        this.activity=activity;
    }


    @Override
    protected Object doInBackground(Object[] data) {
        URL url = null;
        try {
            url = new URL(activity.contextHelper.getBaseUrl() + "refresh");
            HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();

            httpURLConnection.setDoOutput(true);
            httpURLConnection.setUseCaches(false);
            httpURLConnection.setConnectTimeout(10 * 1000);
            httpURLConnection.setReadTimeout(10 * 1000);
            httpURLConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            httpURLConnection.setRequestProperty("Accept", "application/json; charset=UTF-8");
            httpURLConnection.setRequestMethod("POST");

            httpURLConnection.setRequestProperty("Authorization", activity.contextHelper.getAuthorization());
            httpURLConnection.connect();

            // The status is not checked here. On an error status getInputStream throws
            // IOException, and responseBody stays null.
            httpURLConnection.getResponseCode();
            responseBody = OPMgmt_PlanOfCareActivity.readStream(activity, httpURLConnection.getInputStream());
            System.out.print(responseBody);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The body travels in responseBody, so onPostExecute always gets null, which the String
        // cast accepts.
        return null;
    }

    @Override
    protected void onPostExecute(Object data) {
        super.onPostExecute((String) data);
        JSONObject mainJsonObject = null;
        try {
            mainJsonObject = new JSONObject(responseBody == null ? "" : responseBody);
            // Expects a body such as {"authorisation":{"token":"abc"}}, which gives the token
            // "abc". A missing key throws JSONException and ends the method early.
            JSONObject authorisation = mainJsonObject.getJSONObject("authorisation");
            token = authorisation.getString("token");
            System.out.print(token);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        // Stores "Bearer " + token under "spToken"
        ViewUtils.appendAndSave(ViewUtils.newBuilder("Bearer "), token, activity.contextHelper, "spToken");
        // This save and the login flag run only when parsing the response succeeded.
        activity.contextHelper.putBoolean("spSudahLogin", true);

        // The plan-of-care request is repeated only when pendingRequest equals "d". pendingRequest must be
        // non-null here.
        if(activity.pendingRequest.equals("d"))
        {
            try {
                Log.d("DoctorID", activity.doctorId);
                PlanOfCareTask3 ui = new PlanOfCareTask3(activity);
                // EncId is URL-encoded for the query, so "E 1" is sent as "E+1".
                ui.execute(new String[]{activity.baseUrl + "PlanofCare?EncId=" + URLEncoder.encode(activity.encId, "UTF-8")});
            }
            catch (UnsupportedEncodingException e)
            {
                Log.d("Test","2");
                e.printStackTrace();
            }
        }

    }


}
