/*
 * Fetches inpatient lab results from the URL given as the first argument and lists them on the
 * investigation results activity. doInBackground reads the body into the response field without
 * checking the status code first and returns null. onPostExecute then parses that field on the UI
 * thread into the activity's responseObject and responseArray. Each LabResults entry becomes a
 * ValueHolder of service name and value text appended to the activity's resultsList. A new
 * LabResultsAdapter over that list is then set on the results ListView.
 */
package com.zenrira;

import android.content.res.Resources;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class InvestigationResultsLoadTask2 extends AsyncTask {

    /**
     * Set only when the body was read. While it is null, onPostExecute does nothing.
     */
    String response;

    final Others_IP_InvestigationResultsActivity activity;

    public InvestigationResultsLoadTask2(Others_IP_InvestigationResultsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] doInBackground) {
        // The arguments array must itself be a String[] for this cast to succeed. Only the first
        // URL is used.
        String[] urls = (String[]) doInBackground;
        try {
            URL url = new URL(urls[0]);

            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // The status is only logged. For 4xx and 5xx statuses getInputStream throws below,
            // which leaves response null.
            int responseCode = connection.getResponseCode();
            Log.d("ResponseCode", String.valueOf(responseCode));
            Log.d("ResponseCode", String.valueOf(200));
            Log.d("ResponseCode", "HttpOk");

            InputStream stream = connection.getInputStream();

            response = Others_IP_InvestigationResultsActivity.readStream(activity, stream);

            Log.v("CatalogClient", response);

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;

    }

    @Override
    protected void onPostExecute(Object onPostExecute) {
        super.onPostExecute((String) onPostExecute);
        if (response != null) {
            Log.d("Result", response);

            try {
                // A parse failure is logged and ends the load.
                activity.responseObject = new JSONObject(this.response);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }

            try {
                activity.responseArray = activity.responseObject.getJSONArray("LabResults");
            } catch (JSONException e) {
                // A missing LabResults key is only logged. responseArray then keeps whatever the
                // activity held before, and if that is null the list is skipped.
                e.printStackTrace();
            }
            try {
                if (activity.responseArray != null) {

                    for (int i = 0; i < activity.responseArray.length(); i++) {

                        // A missing ServiceName or ValueText throws out of the loop. Entries added
                        // before it stay in resultsList, but no adapter is set.
                        JSONObject jObject = activity.responseArray.getJSONObject(i);
                        ValueHolder data1 = new ValueHolder();

                        data1.first = jObject.getString("ServiceName");
                        data1.second = jObject.getString("ValueText");
                        // The six values below are unused; a missing key yields an empty string
                        // and does not stop the loop.
                        String valueType = jObject.optString("FieldType");
                        String limitType = jObject.optString("LimitType");
                        String minValue = jObject.optString("Minvalue");
                        String maxValue = jObject.optString("MaxValue");
                        String min = jObject.optString("MinPanicValue");
                        String max = jObject.optString("MaxPanicValue");

                        // Entries are appended to whatever resultsList already holds rather than
                        // replacing it.
                        activity.resultsList.add(data1);
                    }

                    ListView resultsListView = (ListView) activity.findViewById(R.id.lv_investigationresults);
                    Resources resources = activity.getResources();
                    BaseAdapter adapter = new LabResultsAdapter(activity, (ArrayList<ValueHolder>) activity.resultsList);

                    resultsListView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

}
