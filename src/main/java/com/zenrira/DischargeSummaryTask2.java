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
 * Refreshes the token, then resumes the pending action named by pendingRequest. "d" reloads the discharge
 * summary for encId; "h" repeats the finalize call. Any other value stops after the token is
 * saved.
 */
class DischargeSummaryTask2 extends AsyncTask {
    final Doctors_Uhid_IP_DischargeSummaryDetailsActivity activity;
    String token = "";
    String response;

    DischargeSummaryTask2(Doctors_Uhid_IP_DischargeSummaryDetailsActivity activity) {

        this.activity = activity;
    }
    @Override
    protected Object doInBackground(Object[] params) {
        String[] p = (String[]) params;
        try {
            // The params are not read; the URL is always base URL + "refresh".
            URL url = new URL(activity.helper.getBaseUrl() + "refresh");

            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setDoOutput(true);
            urlConnection.setUseCaches(false);
            // Connect and read each time out after 10000 ms, which is 10 seconds.
            urlConnection.setConnectTimeout(10000);
            urlConnection.setReadTimeout(10000);
            urlConnection.setRequestProperty("Content-Type","application/json; charset=UTF-8");
            urlConnection.setRequestProperty("Accept","application/json; charset=UTF-8");
            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("Authorization", activity.helper.getAuthorization());

            urlConnection.connect();

            // The status is not checked; an error reply leaves response null through the
            // IOException from getInputStream.
            urlConnection.getResponseCode();

            response = activity.readStream(activity, urlConnection.getInputStream());
            System.out.print(response);

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute((String) o);

        try {
            // If "authorisation"."token" is missing, nothing is stored and nothing is resent.
            JSONObject obj = new JSONObject(response == null ? "" : response);
            JSONObject token1 = obj.getJSONObject("authorisation");
            token = token1.getString("token");
            System.out.print(token);

        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        ViewUtils.appendAndSave(ViewUtils.newBuilder("Bearer "), token, activity.helper, "spToken");
        // The login flag is set only after a new token was parsed.
        activity.helper.putBoolean("spSudahLogin", true);

        if(activity.pendingRequest.equals("d")){
            try {
                Log.d("SummaryText", activity.summaryText);
                new DischargeSummaryTask3(activity).execute(new String[]{activity.baseUrl + "DischargeSummary?EncId="+ URLEncoder.encode(activity.encId,"UTF-8")});
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else if(activity.pendingRequest.equals("h")){
            try {
                // summaryId is sent as pSumId and userId as pUsrId, with pRtnVal fixed at 1. The
                // log line and the request build the URL separately, so they must be edited
                // together.
                Log.d("url", activity.baseUrl+ "FinalyseDisSummary?pSumId=" + URLEncoder.encode(activity.summaryId,"UTF-8")+ "&pUsrId=" + URLEncoder.encode(activity.userId,"UTF-8") + "&pRtnVal=1");
                new DischargeFinalizeTask(activity, null).execute(activity.baseUrl+ "FinalyseDisSummary?pSumId=" + URLEncoder.encode(activity.summaryId,"UTF-8")+ "&pUsrId=" + URLEncoder.encode(activity.userId,"UTF-8") + "&pRtnVal=1");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }
}
