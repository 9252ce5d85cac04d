/*
 * Fetches referral doctors in the background and loads their names and ids into the referral
 * activity's lists. doInBackground sends a GET with the session's Authorization header to the URL
 * given as the first parameter and keeps the body only on HTTP 200. onPostExecute then starts a
 * token refresh on 401, 403 or 500 and parses any stored body. The status code and body pass
 * between the two steps through fields.
 */
package com.zenrira;

import android.os.AsyncTask;
import android.util.Log;

import common.util.text.builder.ViewUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IPReferralDoctorsTask extends AsyncTask
{
    final IP_ReferralRequestActivity activity;
    /**
     * Stays 0 when the URL is malformed or the connection fails, and 0 matches none of the refresh
     * codes.
     */
    int responseCode = 0;
    /**
     * Null unless the server answered 200, so error replies are never parsed.
     */
    String response;

    public IPReferralDoctorsTask(IP_ReferralRequestActivity activity)
    {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] params)
    {
        String[] urls = {(String) params[0]};
        try
        {
            HttpURLConnection connection = (HttpURLConnection)new URL(urls[0]).openConnection();
            connection.setRequestProperty("Authorization", this.activity.sessionHelper.getAuthorization());
            // getResponseCode sends the request, so the Authorization header has to be set before
            // this call.
            this.responseCode = connection.getResponseCode();
            if (200 == this.responseCode)
            {
                this.response = IP_ReferralRequestActivity.convertStreamToString(this.activity, connection.getInputStream());
                Log.v("CatalogClient", this.response);
            }
        }
        catch (MalformedURLException malformedURLException)
        {
            malformedURLException.printStackTrace();
        }
        catch (IOException ioException)
        {
            ioException.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object s)
    {
        super.onPostExecute(s);
        // Token rejected or server error: refresh the session
        if ((HttpURLConnection.HTTP_UNAUTHORIZED == this.responseCode) || (HttpURLConnection.HTTP_FORBIDDEN == this.responseCode) || (HttpURLConnection.HTTP_INTERNAL_ERROR == this.responseCode))
        {
            this.activity.pendingRequest = "d";
            ReferralRefreshTask refreshTask = new ReferralRefreshTask(this.activity);
            String[] urls = new String[1];
            StringBuilder builder = ViewUtils.newBuilder("");
            urls[0] = ViewUtils.buildUrl(this.activity.sessionHelper, builder, "refresh");
            refreshTask.execute(urls);
        }
        if (this.response != null)
        {
            Log.d("Result", this.response);
            JSONObject jsonObject;
            JSONArray doctors = null;
            try
            {
                jsonObject = new JSONObject(this.response);
            }
            catch (JSONException jsonException)
            {
                jsonException.printStackTrace();
                jsonObject = null;
            }
            try
            {
                if (jsonObject != null)
                {
                    doctors = jsonObject.getJSONArray("SpecDoctors");
                }
            }
            catch (JSONException jsonException)
            {
                jsonException.printStackTrace();
            }
            try
            {
                // Both lists are emptied whenever a body arrived, even one that failed to parse,
                // so a bad reply leaves them empty rather than stale.
                this.activity.optionList.clear();
                this.activity.doctorIds.clear();
                if (doctors != null)
                {
                    // Each doctor appends its DoctName, then its DoctId, so index i in optionList
                    // pairs with index i in doctorIds. A JSONException stops the loop and keeps
                    // what was added so far.
                    for (int i = 0; i < doctors.length(); i++)
                    {
                        JSONObject doctor = doctors.getJSONObject(i);
                        this.activity.optionList.add(doctor.getString("DoctName"));
                        this.activity.doctorIds.add(doctor.getString("DoctId"));
                    }
                }
            }
            catch (JSONException jsonException)
            {
                jsonException.printStackTrace();
            }
        }
    }
}
