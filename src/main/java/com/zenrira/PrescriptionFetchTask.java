/*
 * Sends a request with the stored Authorization header on a background thread, keeping the status
 * in responseCode and the body in response for onPostExecute. On the UI thread, a 401, 403 or 500
 * marks pendingRequest "d" and starts PrescriptionTokenTask on the refresh endpoint. Separately, a
 * body is parsed for its "Prescriptions" array. An empty array opens the not-entered dialog.
 * Otherwise the entries become Record rows shown in lv_prescriptionnotes through
 * NotesListAdapter2, with createdByView as a footer.
 */
package com.zenrira;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads prescription notes into the activity's list and starts a token refresh when the server
 * answers 401, 403 or 500.
 */
class PrescriptionFetchTask extends AsyncTask<String, Void, String> {
    String response;
    final Doctors_NameSearch_OP_PrescriptionNotesActivity activity;
    /**
     * Stays 0 if getResponseCode throws, and 0 matches none of the refresh statuses.
     */
    int responseCode = 0;

    PrescriptionFetchTask(Doctors_NameSearch_OP_PrescriptionNotesActivity activity) {
        this.activity = activity;
    }

    protected String doInBackground(String... strings) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(strings[0]).openConnection();
            connection.setRequestProperty("Authorization", activity.helper.getAuthorization());
            responseCode = connection.getResponseCode();
            Log.d("ResponseCode", String.valueOf(responseCode));
            // For error statuses getInputStream throws, so response stays null and only the
            // refresh branch of onPostExecute acts.
            response = activity.readStream(connection.getInputStream());
            Log.v("CatalogClient", response);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED || responseCode == HttpURLConnection.HTTP_FORBIDDEN || responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
            // pendingRequest is set before the refresh task starts, so it already reads "d" when
            // that task's callbacks run.
            activity.pendingRequest = "d";
            new PrescriptionTokenTask(activity).execute(new String[]{activity.helper.getBaseUrl() + "refresh"});
        }
        if (response != null) {
            Log.d("Result", response);
            try {
                activity.jsonObject = new JSONObject(response);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            try {
                activity.jsonArray = activity.jsonObject.getJSONArray("Prescriptions");
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            try {
                // Emptiness is tested by the array's string form, which is exactly "[]" for an
                // empty JSONArray.
                if (String.valueOf(activity.jsonArray).equals("[]")) {
                    Log.d("Test", "0");
                    Doctors_NameSearch_OP_PrescriptionNotesActivity.showNotEnteredDialog(activity);
                } else {
                    // Each object needs ItemName, PrescriptionDetail, CreatedBy and CreatedDate.
                    // If the second of three lacks one, getString throws: only the first record is
                    // added and the list is not bound.
                    for (int i = 0; i < activity.jsonArray.length(); i++) {
                        JSONObject item = activity.jsonArray.getJSONObject(i);
                        Record record = new Record();
                        record.first = item.getString("ItemName");
                        record.second = item.getString("PrescriptionDetail");
                        record.third = item.getString("CreatedBy");
                        record.fourth = item.getString("CreatedDate");
                        activity.items.add(record);
                    }
                    Resources resources = activity.getResources();
                    ListView listView = (ListView) activity.findViewById(R.id.lv_prescriptionnotes);
                    BaseAdapter adapter = new NotesListAdapter2(activity, (ArrayList) activity.items, resources);
                    listView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    Doctors_NameSearch_OP_PrescriptionNotesActivity.createdByView.setTextColor(Color.parseColor("#000000"));
                    // The footer is coloured black and added after the adapter is set.
                    listView.addFooterView(Doctors_NameSearch_OP_PrescriptionNotesActivity.createdByView);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
