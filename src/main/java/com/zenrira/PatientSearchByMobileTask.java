/*
 * Runs a patient search and lists the matches. doInBackground sends a GET to urls[0] with the
 * session's Authorization header and reads the body only on HTTP 200. onPostExecute closes the
 * progress dialog and starts SessionLoginTask on 401, 403 or 500. When a body was read, it parses
 * a top-level JSON array into the activity's patients list and binds that list to patientListView.
 */
package com.zenrira;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import common.util.text.builder.ViewUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PatientSearchByMobileTask extends AsyncTask<String, Void, String>
{

    protected String doInBackground(String... urls)
    {
        try
        {
            URL url = new URL(urls[0]);
            HttpURLConnection urlConnection = (HttpURLConnection)url.openConnection();
           urlConnection.setRequestProperty("Authorization", activity.sessionHelper.getAuthorization());
            responseCode = urlConnection.getResponseCode();
            // Any other code leaves response null, so onPostExecute skips parsing.
            if (responseCode == HttpURLConnection.HTTP_OK)
            {
                response = Doctors_SearchbyMobilePatientListingActivity.readStream(activity, urlConnection.getInputStream());
                Log.v("CatalogClient", response);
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

    protected void onPostExecute(String result)
    {
        super.onPostExecute(result);
        // The progress dialog is cancelled first, so it closes on every outcome, including a
        // failed request.
        activity.progressDialog.cancel();
        // Rejected session or server error: request a fresh token
        if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED || responseCode == HttpURLConnection.HTTP_FORBIDDEN || responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR)
        {
            // pendingRequest is set to "d" before SessionLoginTask requests a fresh token.
            activity.pendingRequest = "d";
            (new SessionLoginTask(activity)).execute(new String[] { ViewUtils.buildUrl(activity.sessionHelper, ViewUtils.newBuilder(""), "refresh") });
        }
        if (response != null)
        {
            Log.d("ServerResponse", response);
            try
            {
                JSONArray jsonArray = new JSONArray(response);
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // For [{"Name":"A","RegistrationNo":"R1","RegistrationId":"7"}] one pair is
                    // added, with key A and value R1. An element missing any of the three keys
                    // throws and stops the loop.
                    StringPair item = new StringPair();
                    item.key = jsonObject.getString("Name");
                    item.value = jsonObject.getString("RegistrationNo");
                    jsonObject.getString("RegistrationId");
                    activity.patients.add(item);
                }

                activity.patientListView.setVisibility(View.VISIBLE);
                activity.logoImage = (ImageView) activity.findViewById(R.id.icon);
                activity.loader = new PatientSearchAdapter2(activity, (ArrayList) activity.patients);
                activity.patientListView.setAdapter(activity.loader);
                activity.loader.notifyDataSetChanged();
                // The item click listener receives this task, and it is attached only when the
                // list holds at least one patient.
                if (!activity.patients.isEmpty())
                {
                    activity.patientListView.setOnItemClickListener(new PatientSearchItemClickListener(this));
                }
            }catch (JSONException e1)
            {
                e1.printStackTrace();
            }
        }
    }

    public PatientSearchByMobileTask(Doctors_SearchbyMobilePatientListingActivity doctors_searchbymobilepatientlistingactivity)
    {
        responseCode = 0;
        response = null;
        activity = doctors_searchbymobilepatientlistingactivity;
    }

    final Doctors_SearchbyMobilePatientListingActivity activity;
    int responseCode;
    String response;
}
