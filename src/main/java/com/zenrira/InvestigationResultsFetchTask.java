/*
 * Loads a patient's lab results for the out-patient investigation results screen. doInBackground
 * sends a GET to the given URL with the stored Authorization header and saves the status code and
 * body in fields. onPostExecute reads those fields on the UI thread and ignores its return value,
 * which is always null. On 401, 403 or 500 it sets pendingRequest to "d" and starts an
 * InvestigationLoginTask on the "refresh" URL. If a body arrived, each LabResults entry becomes a
 * ValueHolder appended to activity.items, and a new LabResultsAdapter is bound to the list.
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

public class InvestigationResultsFetchTask extends AsyncTask<String, Void, String> {
    /**
     * Stays null unless a body was read. onPostExecute uses this null to skip parsing.
     */
    String response;
    final Doctors_NameSearch_OP_InvestigationResultsActivity activity;
    /**
     * Stays 0 when the URL or connection fails before a status arrives. In that case neither the
     * refresh branch nor parsing runs.
     */
    int responseCode = 0;

    protected String doInBackground(String... strings) {
        // Only the first URL argument is used.
        String url = strings[0];

        try {
            URL address = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) address.openConnection();
            connection.setRequestProperty("Authorization", this.activity.helper.getAuthorization());
            this.responseCode = connection.getResponseCode();
            Log.d("ResponseCode", String.valueOf(this.responseCode));
            Log.d("ResponseCode", String.valueOf(200));
            Log.d("ResponseCode", "HttpOk");
            // HttpURLConnection throws IOException here for error statuses such as 401. It is
            // caught below, so response stays null for those codes.
            InputStream stream = connection.getInputStream();
            this.response = Doctors_NameSearch_OP_InvestigationResultsActivity.convertStreamToString(this.activity, stream);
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
        // Parsing below is not skipped after the refresh is started. It still runs if a body
        // happened to be read.
        if (this.responseCode == HttpURLConnection.HTTP_UNAUTHORIZED || this.responseCode == HttpURLConnection.HTTP_FORBIDDEN || this.responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
            // Token rejected: refresh it and reload afterwards
            Doctors_NameSearch_OP_InvestigationResultsActivity current = this.activity;
            current.pendingRequest = "d";
            InvestigationLoginTask loginTask = new InvestigationLoginTask(current);
            StringBuilder builder = ViewUtils.newBuilder("");
            // The refresh URL is built from the session helper plus "refresh", independent of the
            // URL this task fetched.
            String[] urls = new String[]{ViewUtils.buildUrl(this.activity.helper, builder, "refresh")};
            loginTask.execute(urls);
        }

        String body = this.response;
        if (body != null) {
            Log.d("Result", body);

            try {
                this.activity.jsonObject = new JSONObject(this.response);
            } catch (JSONException e) {
                e.printStackTrace();
                // Malformed JSON stops here, leaving items and the list unchanged.
                return;
            }

            try {
                // If "LabResults" is missing, jsonArray keeps whatever value it had before.
                // Binding below then runs only if an earlier value was non-null.
                this.activity.jsonArray = this.activity.jsonObject.getJSONArray("LabResults");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                if (this.activity.jsonArray != null) {
                    int i = 0;

                    for (; i < this.activity.jsonArray.length(); ++i) {
                        JSONObject item = this.activity.jsonArray.getJSONObject(i);
                        // first holds ServiceName and second holds ValueText. For example, an
                        // entry with ServiceName "Hb" and ValueText "13" adds ("Hb", "13").
                        ValueHolder labResult = new ValueHolder();
                        labResult.first = item.getString("ServiceName");
                        labResult.second = item.getString("ValueText");
                        item.optString("FieldType");
                        item.optString("LimitType");
                        item.optString("Minvalue");
                        item.optString("MaxValue");
                        item.optString("MinPanicValue");
                        item.optString("MaxPanicValue");
                        // Rows are appended to activity.items without clearing it, so earlier
                        // entries stay in the list.
                        this.activity.items.add(labResult);
                    }

                    this.activity.labreportslist = (ListView) this.activity.findViewById(R.id.lv_investigationresults);
                    this.activity.getResources();
                    // A new adapter is built over the whole items list on each successful run.
                    this.activity.labResultsAdapter = new LabResultsAdapter(this.activity, (ArrayList) this.activity.items);
                    this.activity.labreportslist.setAdapter(this.activity.labResultsAdapter);
                    this.activity.labResultsAdapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                // getString throws if a row lacks ServiceName or ValueText. Rows already appended
                // stay in items, but the list is not rebound.
                e.printStackTrace();
            }
        }
    }

    public InvestigationResultsFetchTask(Doctors_NameSearch_OP_InvestigationResultsActivity activity) {
        this.activity = activity;
    }
}
