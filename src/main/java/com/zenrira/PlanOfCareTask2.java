/*
 * Loads a patient's plan of care as JSON in the background and shows it in the lv_planofcare list.
 * doInBackground stores the body in response and returns null, so onPostExecute works from that
 * field. An empty PlanofCare array opens the activity's empty dialog. Otherwise each row becomes a
 * NoteFields item shown through NotesAdapter4, with createdByView as the footer. No status code is
 * kept, and no token refresh is started.
 */
package com.zenrira;

import android.content.res.Resources;
import android.graphics.Color;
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

/**
 * AsyncTasks perform background operations and publish  results  on the UI thread without affecting  the UI responsiveness.
 */
public class PlanOfCareTask2 extends AsyncTask<String, Void, String> {
    final Doctors_Uhid_IP_PlanOfCareActivity activity;
    /**
     * Null when the URL is malformed, the connection fails or the server returns an error status,
     * since getInputStream then throws. In that case onPostExecute does nothing.
     */
    String response;

    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        if (response != null) {
            Log.d("Result", response);

            // Parse the response
            try {
                // Each parse step returns on failure and leaves the list untouched. The parsed
                // object and array are kept on the activity.
                activity.jsonObject = new JSONObject(response);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            try {
                activity.jsonArray = activity.jsonObject.getJSONArray("PlanofCare");
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            try {
                // JSONArray prints an empty array as "[]", so the text comparison tests for no
                // rows.
                if (String.valueOf(activity.jsonArray).equals("[]")) {
                    Log.d("Test", "0");
                    Doctors_Uhid_IP_PlanOfCareActivity.showEmptyDialog(activity);
                } else {
                    // Rows are appended to activity.items without clearing it. lastCreatedBy and
                    // lastCreatedDate are overwritten for each row, so they end with the last
                    // row's values: rows created by A, then B, leave lastCreatedBy as B.
                    for (int i = 0; i < activity.jsonArray.length(); i++) {
                        JSONObject e = activity.jsonArray.getJSONObject(i);
                        NoteFields item = new NoteFields();
                        item.label = e.getString("FieldName");
                        item.value = e.getString("FieldValue");
                        // read but not stored
                        e.getString("DescriptiveValue");
                        item.createdBy = e.getString("CreatedBy");
                        item.createdDate = e.getString("CreatedDate");
                        activity.lastCreatedBy = e.getString("CreatedBy");
                        activity.lastCreatedDate = e.getString("CreatedDate");

                        activity.items.add(item);
                    }

                    ListView list = (ListView) activity.findViewById(R.id.lv_planofcare);
                    Resources res = activity.getResources();
                    // Each time rows arrive, a new NotesAdapter4 over the whole items list is set
                    // on the list.
                    NotesAdapter4 notesListAdapter = new NotesAdapter4(activity, (ArrayList) activity.items, res);
                    list.setAdapter(notesListAdapter);
                    notesListAdapter.notifyDataSetChanged();

                    activity.createdByView.setTextColor(Color.parseColor("#000000"));
                    // The footer is added after setAdapter, once on each load that returns rows.
                    list.addFooterView(activity.createdByView);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @SuppressWarnings("unused")
    public PlanOfCareTask2(Doctors_Uhid_IP_PlanOfCareActivity activity) {

        super();
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... urls) {
        URL url = null;
        try {
            url = new URL(urls[0]);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();

            // activity.helper supplies the Authorization header. The status is only logged, not
            // checked.
            conn.setRequestProperty("Authorization", activity.helper.getAuthorization());
            Log.d("ResponseCode", String.valueOf(conn.getResponseCode()));
            Log.d("ResponseCode", String.valueOf(HttpURLConnection.HTTP_OK));
            Log.d("ResponseCode", "HttpOk");
            // Fetch the content as a String
            InputStream in = conn.getInputStream();
            response = Doctors_Uhid_IP_PlanOfCareActivity.readStream(activity, in);
            Log.v("CatalogClient", response);

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;

    }
}
