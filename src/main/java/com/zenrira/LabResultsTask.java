/*
 * Loads lab results for an in-patient investigation screen in the background and lists them.
 * doInBackground sends a GET with the helper's Authorization header and keeps the body in a field.
 * onPostExecute parses the body, reads the "LabResults" array, refills the activity's items with
 * one ValueHolder per row and binds a new LabResultsAdapter to the results list. No status code is
 * acted on and no token refresh is tried, so a failed request leaves the screen as it was.
 */
package com.zenrira;

import android.content.res.Resources;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ListView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LabResultsTask extends AsyncTask<String, Void, String> {
    final Doctors_Uhid_IP_InvestigationResultsActivity activity;

    @Override
    protected String doInBackground(String... urls) {
        try {
            URL url = new URL(urls[0]);
            HttpURLConnection httpcon = (HttpURLConnection) url.openConnection();
            // The helper supplies the Authorization header value.
            httpcon.setRequestProperty("Authorization", activity.helper.getAuthorization());

            int responseCode = httpcon.getResponseCode();
            Log.d("url", urls[0]);
            Log.d("ResponseCode", String.valueOf(HttpURLConnection.HTTP_OK));
            String responseMessage = "HttpOk";
            Log.d("ResponseCode", responseMessage);


            InputStream inputStream = httpcon.getInputStream();
            // An error status makes getInputStream throw, so response stays null and onPostExecute
            // does nothing.
            response = Doctors_Uhid_IP_InvestigationResultsActivity.readStream(activity, inputStream);

            Log.v("CatalogClient", response);

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Always returns null; the body is passed on through the response field.
        return null;
    }

    String response;

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (response != null) {
            Log.d("Result", response);
            try {
                activity.jsonObject = new JSONObject(response);
            } catch (JSONException e) {
                e.printStackTrace();
                // Both fields are reset so that, after a body that fails to parse, the activity
                // holds no results from an earlier load.
                activity.jsonObject = null;
                activity.jsonArray = null;
                return;
            }
            try {
                activity.jsonArray = activity.jsonObject.getJSONArray("LabResults");
            } catch (JSONException e) {
                e.printStackTrace();
                // When the "LabResults" key is missing, jsonArray becomes null and the list keeps
                // its current rows.
                activity.jsonArray = null;
            }
            try {
                if (activity.jsonArray != null) {
                    // The list shows this reply's rows only (an earlier search's reply may have filled it).
                    activity.items.clear();
                    for (int i = 0; i < activity.jsonArray.length(); i++) {
                        JSONObject obj = activity.jsonArray.getJSONObject(i);

                        // Each holder pairs ServiceName as first with ValueText as second. All
                        // eight keys must be present: a missing one throws JSONException, which
                        // leaves items partly refilled and sets no new adapter.
                        ValueHolder holder = new ValueHolder();
                        holder.first = obj.getString("ServiceName");
                        holder.second = obj.getString("ValueText");
                        String FieldType = obj.getString("FieldType");
                        String LimitType = obj.getString("LimitType");
                        String Minvalue = obj.getString("Minvalue");
                        String MaxValue = obj.getString("MaxValue");
                        String MinPanicValue = obj.getString("MinPanicValue");
                        String MaxPanicValue = obj.getString("MaxPanicValue");


                        activity.items.add(holder);
                    }


                    ListView list = (ListView) activity.findViewById(R.id.lv_investigationresults);
                    Resources res = activity.getResources();
                    // A fresh adapter is stored on the activity each time a reply carries the
                    // array.
                    activity.resultsLoader = new LabResultsAdapter(activity, (ArrayList) activity.items);
                    list.setAdapter(activity.resultsLoader);
                    activity.resultsLoader.notifyDataSetChanged();

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public LabResultsTask(Doctors_Uhid_IP_InvestigationResultsActivity activity) {
        this.activity = activity;
    }
}
