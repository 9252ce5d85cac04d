/*
 * Fetches lab results for the doctors' investigation screen and shows them in its list.
 * doInBackground sends the request with an Authorization header and stores the status code and
 * body in fields. onPostExecute reads those fields; this works because AsyncTask runs it after
 * doInBackground returns. With a body, each "LabResults" entry becomes a ValueHolder of service
 * name and value text, appended to activity.items and bound through LabResultsAdapter. With no
 * body and a 401, 403 or 500 status, it sets pendingRequest and starts DoctorsLabTokenTask with a
 * refresh URL.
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

public class InvestigationResultsLoadTask extends AsyncTask {

    /**
     * Non-null only when the body was read; null tells onPostExecute that the request failed.
     */
    String response;
    final Doctors_Uhid_OP_InvestigationResultsActivity activity;
    /**
     * Stays 0 if the connection fails before a status arrives, and then the token refresh branch
     * is skipped.
     */
    int responseCode=0;

    public InvestigationResultsLoadTask(Doctors_Uhid_OP_InvestigationResultsActivity activity) {
        this.activity=activity;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The first argument is the request URL, given as one string or in a String[].
        String requestUrl = (String) params[0];
        URL url;
        try {
            url = new URL(requestUrl);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestProperty("Authorization", activity.activityHelper.getAuthorization());
            responseCode = urlConnection.getResponseCode();
            Log.d("ResponseCode", String.valueOf(responseCode));
            int testOk = HttpURLConnection.HTTP_OK;
            Log.d("ResponseCode", String.valueOf(testOk));
            Log.d("ResponseCode", "HttpOk");
            // An error status makes this throw. response then stays null while responseCode keeps
            // the status for the refresh check.
            InputStream in = urlConnection.getInputStream();
            response = Doctors_Uhid_OP_InvestigationResultsActivity.readStream(activity, in);
            Log.v("CatalogClient", response);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The result is carried in the response and responseCode fields, not in the return value.
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute((String) result);
        if(response!=null){

            Log.d("Result", response);

            try {
                activity.jsonObject = new JSONObject(response);
            } catch (JSONException e) {
                e.printStackTrace();
                // Invalid JSON stops here, so neither the list nor the token refresh is touched.
                return;
            }

            try {

                // On a missing key, jsonArray keeps whatever value it already held, because the
                // field is not cleared first.
                activity.jsonArray = activity.jsonObject.getJSONArray("LabResults");

            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {

                if (activity.jsonArray != null) {

                    for (int i = 0; i < activity.jsonArray.length(); i++) {
                        JSONObject jsonObject = activity.jsonArray.getJSONObject(i);

                        ValueHolder holder = new ValueHolder();

                        // getString throws on a missing key. The loop ends, rows added so far stay
                        // in items, and the adapter lines below are skipped.
                        holder.first = jsonObject.getString("ServiceName");
                        holder.second = jsonObject.getString("ValueText");

                        // These values are read and thrown away; a missing key yields an empty
                        // string and does not stop the loop.
                        jsonObject.optString("FieldType");
                        jsonObject.optString("LimitType");
                        jsonObject.optString("Minvalue");
                        jsonObject.optString("MaxValue");
                        jsonObject.optString("MinPanicValue");
                        jsonObject.optString("MaxPanicValue");


                        // items is appended to and never cleared, so running the task twice lists
                        // every result twice.
                        activity.items.add(holder);
                    }

                    activity.resultsList = (ListView) activity.findViewById(R.id.lv_investigationresults);
                    activity.getResources();
                    // A new adapter is built over the whole items list on each run.
                    activity.adapter = new LabResultsAdapter(activity, (ArrayList<ValueHolder>) activity.items);
                    activity.resultsList.setAdapter(activity.adapter);
                    activity.adapter.notifyDataSetChanged();

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if(responseCode==HttpURLConnection.HTTP_UNAUTHORIZED || responseCode==HttpURLConnection.HTTP_FORBIDDEN || responseCode==HttpURLConnection.HTTP_INTERNAL_ERROR) {
            // Token rejected or server error: request a refreshed token
            activity.pendingRequest="d";
            // The refresh URL is built from activityHelper, an empty StringBuilder and "refresh".
            new DoctorsLabTokenTask(activity)
                    .execute(new String[]{ViewUtils.buildUrl(activity.activityHelper,
                            new StringBuilder(),"refresh")});
        }

    }
}
