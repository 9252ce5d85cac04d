/*
 * Works with ExaminationNotesTask through the activity's pendingRequest field and its appHelper
 * storage. doInBackground POSTs to the helper's base URL plus "refresh", sending the current
 * Authorization header. onPostExecute pulls the new token from the reply and saves it under
 * spToken with a "Bearer " prefix. It then sets spSudahLogin to true. Only when pendingRequest is
 * "d" does it start a new notes request.
 */
package com.zenrira.WardManagement;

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

import com.zenrira.helper.ActivityHelper;
import outline.text.builder.util.StringBuilderUtil;

/**
 * Refreshes the bearer token, stores it, then re-runs the request named by activity.pendingRequest.
 */
class RefreshTokenTask extends AsyncTask
{
    final Ward_ExaminationNotesActivity activity;

    String response;
    String token;

    protected Object doInBackground(Object[] aobj)
    {
        try
        {
            // The execute arguments are ignored; the URL always comes from the helper.
            URL url = new URL(activity.appHelper.getBaseUrl() + "refresh");
            HttpURLConnection httpurlconnection = (HttpURLConnection)url.openConnection();
            httpurlconnection.setDoOutput(true);
            httpurlconnection.setUseCaches(false);
            // Both connecting and reading are limited to ten seconds. A timeout raises IOException
            // and leaves response null, so nothing is stored.
            httpurlconnection.setConnectTimeout(10000);
            httpurlconnection.setReadTimeout(10000);
            httpurlconnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            httpurlconnection.setRequestProperty("Accept", "application/json; charset=UTF-8");
            httpurlconnection.setRequestMethod("POST");
            httpurlconnection.setRequestProperty("Authorization", activity.appHelper.getAuthorization());
            httpurlconnection.connect();
            // The status is read but not kept. For an error status the next getInputStream call
            // throws, so no token is stored and no request is repeated.
            httpurlconnection.getResponseCode();
            response = Ward_ExaminationNotesActivity.readResponse(activity, httpurlconnection.getInputStream());
        }
        catch(MalformedURLException e)
        {
            e.printStackTrace();
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
        return null;
    }

    protected void onPostExecute(Object obj)
    {
        super.onPostExecute((String)obj);
        try
        {
            // Expects {"authorisation":{"token":...}}. If parsing fails, the catch returns before
            // anything is stored.
            token = new JSONObject(response == null ? "" : response).getJSONObject("authorisation").getString("token");
        }
        catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
            return;
        }
        ActivityHelper helper = activity.appHelper;
        // The value passed on is "Bearer " followed by the token, with the key spToken.
        StringBuilderUtil.appendAndSave(StringBuilderUtil.newBuilder("Bearer "), token, helper, "spToken");
        activity.appHelper.putBoolean("spSudahLogin", true);
        // pendingRequest must not be null here. Only "d" leads to a new request; any other value
        // just stores the token.
        if(activity.pendingRequest.equals("d"))
        {
            try
            {
                Log.d("DoctorID", activity.doctorId);
                // The notes URL is rebuilt from the activity's baseUrl and the URL-encoded encId,
                // not taken from the request that failed.
                new ExaminationNotesTask(activity).execute(new String[] {
                    activity.baseUrl + "ExaminationNotes?EncId=" + URLEncoder.encode(activity.encId, "UTF-8")
                });
            }
            catch(UnsupportedEncodingException unsupportedencodingexception)
            {
                Log.d("Test", "2");
                unsupportedencodingexception.printStackTrace();
            }
        }
    }

    RefreshTokenTask(Ward_ExaminationNotesActivity ward_examinationnotesactivity)
    {
        // token starts empty and is replaced only when parsing succeeds.
        token = "";
        activity = ward_examinationnotesactivity;
    }
}
