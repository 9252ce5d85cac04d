/*
 * Loads the doctors of a specialty into two parallel lists on OPMgmt_ReferralRequestActivity. The
 * background step sends the URL with the helper's Authorization header and reads the body only on
 * HTTP 200; onPostExecute starts a ReferralTokenTask refresh on 401, 403 or 500, then replaces the
 * activity's doctor names and IDs with the parsed SpecDoctors entries.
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

public class SpecDoctorsTask extends AsyncTask
{
    String result;
    final OPMgmt_ReferralRequestActivity activity;
    /**
     * Stays 0 when the connection fails before a status arrives, and result stays null too, so
     * neither the refresh branch nor the parsing runs.
     */
    int responseCode = 0;

    @Override
    protected Object doInBackground(Object[] params)
    {

        String url1 = (String) params[0];

        try
        {
            URL url = new URL(url1);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestProperty("Authorization", activity.helper.getAuthorization());

            responseCode = urlConnection.getResponseCode();

            if (responseCode == HttpURLConnection.HTTP_OK)
            {
                result = OPMgmt_ReferralRequestActivity.readAllLines(activity, urlConnection.getInputStream());
                Log.v("CatalogClient", result);
            }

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
    protected void onPostExecute(Object o)
    {



        super.onPostExecute((String) o);

        // Auth or server error: request a token refresh
        if(responseCode == HttpURLConnection.HTTP_UNAUTHORIZED || responseCode == HttpURLConnection.HTTP_FORBIDDEN || responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR)
        {
            // The pending-request marker is set before the refresh task starts, so it is present
            // when that task finishes.
            activity.pendingRequest = "d";

            new ReferralTokenTask(activity).execute(new String[]{ViewUtils.buildUrl(activity.helper, ViewUtils.newBuilder(""), "refresh")});
        }

        if (result!=null)
        {

            Log.d("Result", result);

            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(result);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }

            JSONArray jsonArray = null;
            try {
                jsonArray = jsonObject.getJSONArray("SpecDoctors");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                // Both lists are cleared together so index i in doctorList and doctorIds keeps
                // naming the same doctor; a missing SpecDoctors array leaves both empty, while a
                // body that is not JSON returns above and keeps the old entries.
                activity.doctorList.clear();
                activity.doctorIds.clear();


                if(jsonArray!=null)
                {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json_data = jsonArray.getJSONObject(i);
                        activity.doctorList.add(json_data.getString("DoctName"));
                        activity.doctorIds.add(json_data.getString("DoctId"));
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }



    public SpecDoctorsTask(OPMgmt_ReferralRequestActivity activity)
    {
        this.activity = activity;
    }
}
