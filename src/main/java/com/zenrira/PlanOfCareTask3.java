/*
 * Fetches plan-of-care entries in the background, sending the activity's authorization header. On
 * the main thread it either starts a token refresh for auth or server errors, or turns the
 * "PlanofCare" array into NoteFields rows shown in the lv_planofcare list. An empty array shows
 * the activity's empty dialog instead. The parsed JSON, the row list and the last author and date
 * are all stored on the activity, and the static createdByView is added as the list footer.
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
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PlanOfCareTask3 extends AsyncTask<String, String, String> {
    final OPMgmt_PlanOfCareActivity activity;
    /**
     * Stays 0 if no status was read, which matches none of the refresh codes.
     */
    int responseCode = 0;
    String responseText;

    public PlanOfCareTask3(OPMgmt_PlanOfCareActivity planOfCareFragmentActivity) {
        this.activity = planOfCareFragmentActivity;
    }

    protected String doInBackground(String[] params) {
        try {
            HttpURLConnection con = (HttpURLConnection) new URL(params[0]).openConnection();
            con.setRequestProperty("Authorization", this.activity.contextHelper.getAuthorization());
            this.responseCode = con.getResponseCode();
            Log.d("ResponseCode", String.valueOf(this.responseCode));
            Log.d("ResponseCode", String.valueOf(200));
            Log.d("ResponseCode", "HttpOk");
            // The body is read whatever the status. HttpURLConnection.getInputStream throws an
            // IOException for error statuses such as 401 or 500, which leaves responseText null
            // while responseCode still holds the status for the refresh check.
            this.responseText = OPMgmt_PlanOfCareActivity.readStream(this.activity, con.getInputStream());
            Log.v("CatalogClient", this.responseText);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        return null;
    }

    protected void onPostExecute(String result) {
        int i = 0;
        super.onPostExecute(result);
        // A 401, 403 or 500 starts a token refresh with pendingRequest set to "d" first.
        if (this.responseCode == HttpURLConnection.HTTP_UNAUTHORIZED || this.responseCode == HttpURLConnection.HTTP_FORBIDDEN || this.responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
            this.activity.pendingRequest = "d";
            StringBuilder builder = ViewUtils.newBuilder("");
            new TokenRefreshTask11(this.activity).execute(ViewUtils.buildUrl(this.activity.contextHelper, builder, "refresh"));
        }
        if (this.responseText != null) {
            Log.d("Result", this.responseText);

            try {
                this.activity.jsonObject = new JSONObject(this.responseText);
            } catch (JSONException e) {
                e.printStackTrace();
                // A body that is not a JSON object ends the method before any list is built.
                return;
            }
            try {
                this.activity.jsonArray = this.activity.jsonObject.getJSONArray("PlanofCare");
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
            try {
                // String.valueOf of the array is "[]" only when the array is empty; in that case
                // the dialog is shown and the method returns before the list is built.
                if (String.valueOf(this.activity.jsonArray).equals("[]")) {
                    Log.d("Test", "0");
                    OPMgmt_PlanOfCareActivity.showEmptyDialog(this.activity);
                    return;
                }

                // i starts at 0 from the top of the method. Rows are appended to activity.items,
                // which is not cleared here.
                while (i < this.activity.jsonArray.length()) {
                    JSONObject json2 = this.activity.jsonArray.getJSONObject(i);
                    NoteFields field = new NoteFields();
                    field.label = json2.getString("FieldName");
                    field.value = json2.getString("FieldValue");
                    // DescriptiveValue is read and discarded, but its key must still be present,
                    // or a JSONException stops the loop and no list is built.
                    json2.getString("DescriptiveValue");
                    field.createdBy = json2.getString("CreatedBy");
                    field.createdDate = json2.getString("CreatedDate");
                    // remarks and notes are overwritten for every element, so three rows leave the
                    // third row's CreatedBy and CreatedDate.
                    this.activity.remarks = json2.getString("CreatedBy");
                    this.activity.notes = json2.getString("CreatedDate");
                    this.activity.items.add(field);
                    i++;

                }
                ListView planOfCareListView = (ListView) this.activity.findViewById(R.id.lv_planofcare);
                Resources res = this.activity.getResources();

                // Builds the adapter over activity.items and the activity's resources, then sets
                // it on the list.
                NotesAdapter4 notesAdapter4 = new NotesAdapter4(this.activity, (ArrayList) this.activity.items, res);
                planOfCareListView.setAdapter(notesAdapter4);
                notesAdapter4.notifyDataSetChanged();
                OPMgmt_PlanOfCareActivity.createdByView.setTextColor(Color.parseColor("#000000"));
                // createdByView is static, so every activity instance shares one footer view.
                planOfCareListView.addFooterView(OPMgmt_PlanOfCareActivity.createdByView);
            } catch (JSONException e22) {
                e22.printStackTrace();
            }

        }
    }
}
