/*
 * Fetches lab results for the OP management investigation screen. It authorizes the request
 * through activity.loader and stores the status and body in fields for onPostExecute.
 * onPostExecute first checks for a 401, 403 or 500 status; if found, it sets pendingRequest and
 * starts InvestigationResultsTokenTask with a refresh URL. It then separately parses any body's
 * "LabResults" into ValueHolder rows, appended to activity.results and shown through
 * LabResultsAdapter.
 */
package com.zenrira;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.ListView;

import common.util.text.builder.ViewUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class OpmInvestigationResultsLoadTask extends AsyncTask {
    String response;
    final OPMmt_InvestigationResultsActivity activity;
    /**
     * 0 means no status was received, and then no refresh is requested.
     */
    int responseCode=0;

    public OpmInvestigationResultsLoadTask(OPMmt_InvestigationResultsActivity activity) {
        this.activity=activity;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        String requestUrl = (String) params[0];
        URL url;
        try {
            url = new URL(requestUrl);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestProperty("Authorization", activity.loader.getAuthorization());
            responseCode=urlConnection.getResponseCode();
            Log.d("ResponseCode", String.valueOf(responseCode));
            int testOk = HttpURLConnection.HTTP_OK;
            Log.d("ResponseCode", String.valueOf(testOk));
            Log.d("ResponseCode", "HttpOk");
            InputStream in = urlConnection.getInputStream();
            // Not reached for an error status, because getInputStream throws and response stays
            // null.
            response = OPMmt_InvestigationResultsActivity.readResponse(activity, in);
            Log.v("CatalogClient", response);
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
        // This check does not depend on response, so it runs before the body is looked at.
        if (responseCode==HttpURLConnection.HTTP_UNAUTHORIZED || responseCode==HttpURLConnection.HTTP_FORBIDDEN || responseCode==HttpURLConnection.HTTP_INTERNAL_ERROR) {
            // Token rejected or server error: request a refreshed token
            activity.pendingRequest="h";
            new InvestigationResultsTokenTask(activity)
                    .execute(new String[]{ViewUtils.buildUrl(activity.loader,
                            ViewUtils.newBuilder(""),"refresh")});
        }
        if(response!=null){

            Log.d("Result", response);

            try {
                // Invalid JSON is logged but does not return. responseObject keeps any earlier
                // value, which the next step would read.
                activity.responseObject = new JSONObject(response);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {

                // The null guard avoids a NullPointerException when no object was ever parsed.
                activity.responseArray = activity.responseObject != null ? activity.responseObject.getJSONArray("LabResults") : null;

            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {

                if (activity.responseArray != null) {

                    for (int i = 0; i < activity.responseArray.length(); i++) {
                        JSONObject jsonObject = activity.responseArray.getJSONObject(i);

                        ValueHolder holder = new ValueHolder();

                        holder.first = jsonObject.getString("ServiceName");
                        holder.second =jsonObject. getString("ValueText");

                        // These results are unused, but getString throws when a key is missing.
                        // One entry lacking any of these six fields ends the loop and skips the
                        // list binding.
                        jsonObject.getString("FieldType");
                        jsonObject.getString("LimitType");
                        jsonObject.getString("Minvalue");
                        jsonObject.getString("MaxValue");
                        jsonObject.getString("MinPanicValue");
                        jsonObject.getString("MaxPanicValue");


                        // results is never cleared, so each run adds its rows after the earlier
                        // ones.
                        activity.results.add(holder);
                    }

                    ListView listView;                listView = (ListView) activity.findViewById(R.id.lv_investigationresults);
                    activity.getResources();
                // A new adapter over the whole results list replaces the previous one on each run.
                activity.resultsAdapter = new LabResultsAdapter(activity, (ArrayList<ValueHolder>) activity.results);
                    listView.setAdapter(activity.resultsAdapter);
                activity.resultsAdapter.notifyDataSetChanged();

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
