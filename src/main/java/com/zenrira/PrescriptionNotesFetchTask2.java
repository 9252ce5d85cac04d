/*
 * Loads prescription notes for the in-patient notes screen. doInBackground sends a GET to the
 * given URL with the session Authorization header and keeps the status code and body in fields for
 * onPostExecute, whose result argument is always null. On 401, 403 or 500 it sets pendingRequest
 * to "d" and starts TokenRefreshTask6 on the "refresh" URL. An empty "Prescriptions" array opens
 * the not-entered dialog. Otherwise each entry becomes a four-field Record in activity.items, a
 * NotesListAdapter2 is bound to the list, and the shared createdByView is added as a footer.
 */
package com.zenrira;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.BaseAdapter;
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

public class PrescriptionNotesFetchTask2 extends AsyncTask<String, Void, String> {
    String response;
    final Doctors_NameSearch_IP_PrescriptionNotesActivity activity;
    /**
     * Remains 0 if no status was received, which skips the refresh branch.
     */
    int responseCode = 0;

    protected String doInBackground(String... strings) {
        String url = strings[0];

        try {
            URL address = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) address.openConnection();
            connection.setRequestProperty("Authorization", this.activity.sessionHelper.getAuthorization());
            this.responseCode = connection.getResponseCode();
            Log.d("ResponseCode", String.valueOf(this.responseCode));
            Log.d("ResponseCode", String.valueOf(200));
            Log.d("ResponseCode", "HttpOk");
            // For error statuses this throws IOException, which is caught below, so response stays
            // null and nothing is parsed.
            InputStream stream = connection.getInputStream();
            this.response = Doctors_NameSearch_IP_PrescriptionNotesActivity.readResponse(this.activity, stream);
            Log.v("CatalogClient", this.response);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (this.responseCode == HttpURLConnection.HTTP_UNAUTHORIZED || this.responseCode == HttpURLConnection.HTTP_FORBIDDEN || this.responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
            // Token rejected: refresh it and reload afterwards
            Doctors_NameSearch_IP_PrescriptionNotesActivity current = this.activity;
            current.pendingRequest = "d";
            // The refresh task receives the activity, and the pendingRequest value is set on the
            // activity just before it starts.
            TokenRefreshTask6 refreshTask = new TokenRefreshTask6(current);
            StringBuilder builder = ViewUtils.newBuilder("");
            String[] urls = new String[]{ViewUtils.buildUrl(this.activity.sessionHelper, builder, "refresh")};
            refreshTask.execute(urls);
        }

        String body = this.response;
        // Parsing still runs after a refresh is started, but only if a body was read.
        if (body != null) {
            Log.d("Result", body);

            try {
                this.activity.jsonObject = new JSONObject(this.response);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }

            try {
                this.activity.jsonArray = this.activity.jsonObject.getJSONArray("Prescriptions");
            } catch (JSONException e) {
                e.printStackTrace();
                // A missing "Prescriptions" key ends the method here, so the list is not touched.
                return;
            }

            try {
                // getJSONArray succeeded, so jsonArray is non-null. Its string form equals "[]"
                // only when it has no elements.
                if (String.valueOf(this.activity.jsonArray).equals("[]")) {
                    Log.d("Test", "0");
                    Doctors_NameSearch_IP_PrescriptionNotesActivity.showNotEnteredDialog(this.activity);
                } else {
                    for (int i = 0; i < this.activity.jsonArray.length(); i++) {
                        JSONObject item = this.activity.jsonArray.getJSONObject(i);
                        // Record fields in order: item name, prescription detail, creator and
                        // creation date.
                        Record record = new Record();
                        record.first = item.getString("ItemName");
                        record.second = item.getString("PrescriptionDetail");
                        record.third = item.getString("CreatedBy");
                        record.fourth = item.getString("CreatedDate");
                        // These are overwritten for each row, so after the loop they hold the last
                        // row's values. With three rows, they come from index 2.
                        this.activity.lastCreatedBy = item.getString("CreatedBy");
                        this.activity.lastCreatedDate = item.getString("CreatedDate");
                        this.activity.items.add(record);
                    }

                    Resources resources = this.activity.getResources();
                    ListView listView = (ListView) this.activity.findViewById(R.id.lv_prescriptionnotes);
                    // The adapter is given the whole items list, including entries appended by
                    // earlier runs.
                    BaseAdapter adapter = new NotesListAdapter2(this.activity, (ArrayList) this.activity.items, resources);
                    listView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    // createdByView is a static view shared through the activity class. It is
                    // recoloured black before it becomes the list footer.
                    Doctors_NameSearch_IP_PrescriptionNotesActivity.createdByView.setTextColor(Color.parseColor("#000000"));
                    listView.addFooterView(Doctors_NameSearch_IP_PrescriptionNotesActivity.createdByView);
                }
            } catch (JSONException e) {
                // A row missing any of the four keys throws here. Rows already appended stay in
                // items, but the adapter is never bound.
                e.printStackTrace();
            }
        }
    }

    public PrescriptionNotesFetchTask2(Doctors_NameSearch_IP_PrescriptionNotesActivity activity) {
        this.activity = activity;
    }
}
