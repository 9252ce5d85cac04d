/*
 * Downloads investigation lab results on a background thread and fills the activity's results list
 * on the UI thread. doInBackground opens the URL with the helper's Authorization header, stores
 * the status code and body in the fields responseCode and result, and returns null, so
 * onPostExecute reads those fields rather than its argument. onPostExecute first starts a token
 * refresh for status 401, 403 or 500. Then, if a body was read, it turns each LabResults entry
 * into a ValueHolder and shows activity.entries through a LabResultsAdapter.
 */
package com.zenrira;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.ListView;

import common.util.text.builder.ViewUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class InvestigationResultsTask extends AsyncTask<Object, Object, Object> {

    final IP_InvestigationResultsActivity activity;
    String result;
    /**
     * Stays 0 if the connection fails before a status is read, and 0 matches none of the refresh
     * codes.
     */
    int responseCode = 0;

    public InvestigationResultsTask(IP_InvestigationResultsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] params) {

        // Only element 0, the full URL, is used.
        String[] params1 = {(String) params[0]};

        try {
            HttpURLConnection urlConnection = (HttpURLConnection) new URL(params1[0])
                    .openConnection();
            urlConnection.setRequestProperty("Authorization", activity.helper.getAuthorization());

            responseCode = urlConnection.getResponseCode();
            Log.d("ResponseCode", String.valueOf(responseCode));
            int httpOk = HttpURLConnection.HTTP_OK;
            Log.d("ResponseCode", String.valueOf(httpOk));
            Log.d("ResponseCode", "HttpOk");

            // Any IOException here or above is only logged and leaves result null, so
            // onPostExecute skips parsing.
            result = IP_InvestigationResultsActivity.readStream(activity, urlConnection.getInputStream());
            Log.v("CatalogClient", result);

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    protected void onPostExecute(Object result2) {
        super.onPostExecute((String) result2);

        if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED || responseCode == HttpURLConnection.HTTP_FORBIDDEN || responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {

            // Records which request was pending when the refresh started; "i" is the value this
            // task sets.
            activity.pendingRequest = "i";

            // Refresh the token
            String getTokenUrl = "";
            TokenRefreshTask refreshTokenAsyncTask = new TokenRefreshTask(activity);
            refreshTokenAsyncTask.execute(new String[]{ViewUtils.buildUrl(activity.helper, ViewUtils.newBuilder(getTokenUrl), "refresh")});
        }
        // Parsing does not depend on the status check above; it runs whenever a body was read.
        if (result != null) {
            Log.d("Result", result);

            try {
                activity.responseObject = new JSONObject(result);

            } catch (JSONException e1) {
                e1.printStackTrace();
                return;
            }
            try {
                activity.responseArray = activity.responseObject.getJSONArray("LabResults");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {

                // If LabResults is missing, the exception above is only logged and responseArray
                // keeps the value it held before.
                if (activity.responseArray != null) {

                    JSONObject object;

                    for (int i = 0; i < activity.responseArray.length(); i++) {
                        object = activity.responseArray.getJSONObject(i);

                        ValueHolder holder;
                        holder = new ValueHolder();

                        // Only ServiceName and ValueText are kept. The other keys are read with
                        // optString, so a missing one yields an empty string and does not stop
                        // the loop.
                        holder.first = object.getString("ServiceName");
                        holder.second = object.getString("ValueText");
                        object.optString("FieldType");
                        object.optString("LimitType");
                        object.optString("Minvalue");
                        object.optString("MaxValue");
                        object.optString("MinPanicValue");
                        object.optString("MaxPanicValue");

                        // Rows are appended, so entries from earlier runs stay in the list. A row
                        // without ServiceName or ValueText throws from getString, which ends the
                        // loop; rows added before it stay, but no adapter is set.
                        activity.entries.add(holder);

                    }

                    ListView listView = (ListView) activity.findViewById(R.id.lv_investigationresults);

                    activity.getResources();
                    activity.resultsAdapter = new LabResultsAdapter(activity,
                            (ArrayList) activity.entries);

                    listView.setAdapter(activity.resultsAdapter);
                    activity.resultsAdapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

}
