/*
 * Loads service orders from the URL given as the first argument and fills the service-orders list
 * on the main thread. doInBackground stores the status code and body in fields; onPostExecute uses
 * them either to start a token refresh or to turn each JSON entry into a three-text row for
 * NotesAdapter2. An empty array shows the "not entered" dialog instead of the list.
 */
package com.zenrira.WardManagement;

import android.content.res.Resources;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ListView;

import com.zenrira.R;
import com.zenrira.TextTriple;
import com.zenrira.NotesAdapter2;
import common.util.text.builder.ViewUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceOrdersFetchTask extends AsyncTask<String, String, String> {
    private final Ward_ServiceOrdersActivity activity;
    /**
     * Stays 0 when no response arrived, which matches none of the refresh codes.
     */
    int responseCode = 0;
    String result;

    public ServiceOrdersFetchTask(Ward_ServiceOrdersActivity activity) {
        this.activity = activity;
    }

    protected String doInBackground(String... uri) {
        try {
            URLConnection getdataconnection = new URL(uri[0]).openConnection();
            // Only the Authorization header is set, so the default GET method is used.
            getdataconnection.setRequestProperty("Authorization", activity.activityHelper.getAuthorization());
            HttpURLConnection urlConnection = (HttpURLConnection) getdataconnection;
            // Reading the code first keeps it available even when the body cannot be read; for a
            // status of 400 or above, getInputStream throws and result stays null.
            responseCode = urlConnection.getResponseCode();
            Log.d("ResponseCode", String.valueOf(responseCode));
            Log.d("ResponseCode", String.valueOf(HttpURLConnection.HTTP_OK));
            Log.d("ResponseCode", "HttpOk");
            InputStream in = urlConnection.getInputStream();
            result = Ward_ServiceOrdersActivity.readResponse(activity, in);
            Log.v("CatalogClient", result);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // After a 401, 403 or 500, result is null, so only the refresh runs and the list is left
        // as it was.
        if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED || responseCode == HttpURLConnection.HTTP_FORBIDDEN || responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {

            AsyncTask<String, ?, String> asyncTask = new ServiceOrdersTokenRefreshTask(activity);
            // Set before execute so the pending action is recorded by the time the refresh task
            // starts.
            activity.pendingRequest="d";
            asyncTask.execute(ViewUtils.buildUrl(activity.activityHelper, ViewUtils.newBuilder(""), "refresh"));
        }
        if (result != null) {
            Log.d("Result", result);
            try {
                activity.jsonObject = new JSONObject(result);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            try {
                activity.jsonArray = activity.jsonObject.getJSONArray("ServiceOrders");
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            try {
                // Compares the printed form of the array with "[]", which matches only an array
                // with no entries.
                if (String.valueOf(activity.jsonArray).equals("[]")) {
                    Log.d("Test", "0");
                    Ward_ServiceOrdersActivity.showNotEnteredDialog(activity);

                } else {

                    // Each entry must have ServiceName, CreatedBy and CreatedDate. A missing key
                    // throws JSONException, which ends the loop before the adapter is set, so rows
                    // added earlier sit in items but are not shown.
                    for (int i = 0; i < activity.jsonArray.length(); i++) {
                        JSONObject scheduleObject = activity.jsonArray.getJSONObject(i);
                        TextTriple schedule = new TextTriple();
                        schedule.value1 = (scheduleObject.getString("ServiceName"));
                        schedule.value2 = (scheduleObject.getString("CreatedBy"));
                        schedule.value3 = (scheduleObject.getString("CreatedDate"));
                        // Rows are appended to whatever activity.items already holds.
                        activity.items.add(schedule);
                    }

                    // Find ListView to populate
                    ListView lvInputData = (ListView) activity.findViewById(R.id.lv_serviceorders);
                    Resources res = activity.getResources();
                    // Setup custom Adapter
                    NotesAdapter2 adapter = new NotesAdapter2(activity, (ArrayList) activity.items, res);
                    lvInputData.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
