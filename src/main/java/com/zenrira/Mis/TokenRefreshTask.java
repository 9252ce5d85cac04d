/*
 * Runs after DailyStatisticsTask sees 401, 403 or 500. It POSTs with the current Authorization
 * header and writes no request body, reading the reply through the activity's readRefreshStream.
 * On the UI thread it saves "Bearer " plus the token under "spToken" and sets "spSudahLogin" to
 * true. The response and token fields carry state from the background step to the UI step.
 */
package com.zenrira.Mis;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import common.util.text.builder.ViewUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * POSTs to the refresh endpoint, stores the returned token, and reruns the daily statistics
 * request when pendingRequest is "i".
 */
class TokenRefreshTask extends AsyncTask<String, Object, String>
{
    final Mis_DailyStatistics statistics;
    String response;
    /**
     * Stays empty unless parsing finds a token, and the save below runs only in that case.
     */
    String token = "";

    @Override
    protected String doInBackground(String[] params)
    {
        try
        {
            // The URL comes from getBaseUrl plus "refresh"; the array passed to execute is not
            // read.
            URL myFileUrl = new URL(statistics.activityHelper.getBaseUrl() + "refresh");
            HttpURLConnection conn = (HttpURLConnection)myFileUrl.openConnection();
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            // Ten-second connect and read limits; a timeout raises IOException and leaves response
            // null.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            conn.setRequestProperty("Accept", "application/json; charset=UTF-8");
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Authorization", statistics.activityHelper.getAuthorization());
            conn.connect();
            // The status is not checked. A 4xx or 5xx reply makes getInputStream throw, so
            // response stays null.
            conn.getResponseCode();
            String response = statistics.readRefreshStream(conn.getInputStream());
            this.response = response;
        }
        catch (MalformedURLException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String result){
        super.onPostExecute(result);
        // A null response is replaced with an empty string, which JSONObject rejects. A failed
        // request therefore lands in the catch and returns before anything is saved.
        try{
            // Expects {"authorisation":{"token":...}}; if the body lacks these keys, nothing is
            // stored and nothing is resent.
            JSONObject resultsJSON = new JSONObject(this.response != null ? this.response : "").getJSONObject("authorisation");
            String token = resultsJSON.getString("token");
            this.token = token;
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            return;
        }

        // Stored only after the parsing above succeeded.
        ViewUtils.appendAndSave(ViewUtils.newBuilder("Bearer "), this.token, statistics.activityHelper, "spToken");
        statistics.activityHelper.putBoolean("spSudahLogin", true);

        // DailyStatisticsTask sets pendingRequest to "i" before starting this task; a null value
        // would throw here.
        if(statistics.pendingRequest.equals("i"))
        {
            try
            {
                Log.d("hospitalurl",statistics.baseUrl);

                DailyStatisticsTask task = new DailyStatisticsTask(statistics);
                String[] urls = new String[1];

                // Rebuilds the same URL as DailyDateSetListener from the selectedDate stored at
                // the last pick. A new DailyStatisticsTask is needed because the earlier instance
                // has already run. A retry that again gets 401, 403 or 500 starts a further
                // refresh.
                urls[0] = statistics.baseUrl + "MISRevenueDetailsDateWise?Facid=" +
                        URLEncoder.encode(statistics.hospitalId, "UTF-8") + "&ReqDate=" + URLEncoder.encode(statistics.selectedDate, "UTF-8")+
                        "&EmpNo=" + URLEncoder.encode(statistics.employeeId, "UTF-8");
                task.execute(urls);
            }
            catch (UnsupportedEncodingException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Takes the activity whose helper, URL fields and pendingRequest the task reads.
     */
    TokenRefreshTask(Mis_DailyStatistics statistics)
    {
        super();
        this.statistics = statistics;
    }
}
