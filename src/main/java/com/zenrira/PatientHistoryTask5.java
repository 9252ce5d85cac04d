/*
 * Fetches a patient's history as JSON in the background and shows it in the lv_patienthistory
 * list. doInBackground sends the request with the loader's Authorization header and keeps the
 * status code and body in fields. It always returns null, so onPostExecute reads those fields
 * instead. A 401, 403 or 500 starts PatientHistoryRefreshTask. A non-empty PatientHistyory array
 * becomes ServiceDetailRow items in a HistoryAdapter, and an empty one opens the activity's empty
 * dialog.
 */
package com.zenrira;

import android.content.res.Resources;
import android.graphics.Color;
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

/**
 * AsyncTasks perform background operations and publish  results  on the UI thread without affecting  the UI responsiveness.
 */
public class PatientHistoryTask5 extends AsyncTask<String, Void, String> {
    final OPMgmt_PatientHistoryActivity activity;
    /**
     * Stays 0 when no status was obtained, for example when the URL is malformed or the connection
     * fails.
     */
    int statusCode = 0;
    /**
     * Set only when the body was read. HttpURLConnection.getInputStream throws for error statuses
     * such as 401, so those leave it null.
     */
    String response;

    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        // The refresh starts but the method carries on. For these statuses response is null, so
        // the parsing below is skipped.
        if (statusCode == HttpURLConnection.HTTP_UNAUTHORIZED || statusCode == HttpURLConnection.HTTP_FORBIDDEN || statusCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
            activity.pendingRequest = "d";

            StringBuilder builder = ViewUtils.newBuilder("");
            new PatientHistoryRefreshTask(activity).execute(ViewUtils.buildUrl(activity.loader, builder, "refresh"));

        }

        if (response != null) {
            Log.d("Result", response);


            // Parse the response
            try {
                // Each parse step returns on failure, so a body that is not a JSON object, or that
                // lacks the array, leaves the list untouched. The parsed object and array are kept
                // on the activity.
                activity.jsonObject = new JSONObject(response);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            try {
                activity.jsonArray = activity.jsonObject.getJSONArray("PatientHistyory");
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            try {
                // JSONArray prints an empty array as "[]", so this text comparison tests for no
                // rows.
                if (String.valueOf(activity.jsonArray).equals("[]")) {
                    Log.d("Test", "0");


                    OPMgmt_PatientHistoryActivity.showEmptyDialog(activity);

                } else {
                    // Rows are appended to activity.items, which this task does not clear. For
                    // example, two rows give two list entries built from FieldName, FieldValue,
                    // CreatedBy and CreatedDate.
                    for (int i = 0; i < activity.jsonArray.length(); i++) {
                        JSONObject e = activity.jsonArray.getJSONObject(i);
                        ServiceDetailRow item = new ServiceDetailRow();
                        item.fieldName = e.getString("FieldName");
                        item.fieldValue = e.getString("FieldValue");
                        // read but not stored
                        e.getString("DescriptiveValue");
                        item.createdBy = e.getString("CreatedBy");
                        e.getString("CreatedBy");
                        e.getString("CreatedDate");
                        item.createdDate = e.getString("CreatedDate");
                        activity.items.add(item);
                    }

                    Resources res = activity.getResources();
                    ListView list = (ListView) activity.findViewById(R.id.lv_patienthistory);
                    // Each time rows arrive, a new HistoryAdapter over the whole items list is set
                    // on the ListView.
                    HistoryAdapter historyAdapter = new HistoryAdapter(activity, (ArrayList) activity.items, res);
                    list.setAdapter(historyAdapter);
                    historyAdapter.notifyDataSetChanged();

                    // createdByView is static on the activity class, so every instance shares
                    // it. It is styled and added as a footer each time rows arrive.
                    OPMgmt_PatientHistoryActivity.createdByView.setTextColor(Color.parseColor("#000000"));
                    list.addFooterView(OPMgmt_PatientHistoryActivity.createdByView);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @SuppressWarnings("unused")
    public PatientHistoryTask5(OPMgmt_PatientHistoryActivity activity) {

        super();
        this.activity = activity;

    }

    @Override
    protected String doInBackground(String... urls) {
        URL url = null;
        try {
            url = new URL(urls[0]);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();

            // activity.loader supplies the header here and is also passed to ViewUtils.buildUrl
            // for the refresh URL.
            conn.setRequestProperty("Authorization", activity.loader.getAuthorization());

            statusCode = conn.getResponseCode();
            Log.d("ResponseCode", String.valueOf(statusCode));
            Log.d("ResponseCode", String.valueOf(HttpURLConnection.HTTP_OK));
            Log.d("ResponseCode", "HttpOk");
            // Fetch the content as a String
            InputStream in = conn.getInputStream();
            // readStream turns the body into a String. A failure here leaves response null but
            // keeps statusCode.
            response = OPMgmt_PatientHistoryActivity.readStream(activity, in);
            Log.v("CatalogClient", response);


        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;

    }
}
