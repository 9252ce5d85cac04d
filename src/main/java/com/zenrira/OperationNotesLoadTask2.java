/*
 * Fetches a patient's operation notes with a GET that carries the activity's authorization header,
 * then fills the activity's list from the JSON reply on the UI thread. doInBackground stores only
 * the reply text and status code in fields, and onPostExecute reads those fields rather than its
 * argument, which is always null. A non-null reply is parsed into ServiceDetailRow items appended
 * to the activity's items list. An empty "OperationNote" array shows a dialog instead. With no
 * reply and a 401, 403 or 500 status, it sets the activity's pendingRequest and starts a token
 * refresh.
 */
package com.zenrira;

import android.content.res.Resources;
import android.graphics.Color;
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

public class OperationNotesLoadTask2 extends AsyncTask<String, Integer, String> {
    final Doctors_Uhid_OP_OperationNotesActivity activity;
    String response;
    /**
     * Stays 0 when the connection throws before a status arrives, and 0 matches none of the
     * refresh statuses.
     */
    int responseCode = 0;

    protected String doInBackground(String... strArr) {
        try {
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(strArr[0]).openConnection();
            httpURLConnection.setRequestProperty("Authorization", activity.activityHelper.getAuthorization());
            this.responseCode = httpURLConnection.getResponseCode();
            Log.d("ResponseCode", String.valueOf(this.responseCode));
            Log.d("ResponseCode", String.valueOf(200));
            Log.d("ResponseCode", "HttpOk");
            // For a status of 400 or above getInputStream throws an IOException, which leaves
            // response null and sends onPostExecute to the refresh branch.
            this.response = Doctors_Uhid_OP_OperationNotesActivity.readStream(activity, httpURLConnection.getInputStream());
            Log.v("CatalogClient", this.response);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        return null;
    }

    protected void onPostExecute(String str) {
        super.onPostExecute(str);
        // response decides the path, because doInBackground always returns null.
        if (this.response != null) {
            Log.d("Result", this.response);
            try {
                activity.jsonObject = new JSONObject(this.response);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            try {
                // If parsing failed, the load has already ended, so jsonObject is from this reply.
                activity.jsonArray = activity.jsonObject.getJSONArray("OperationNote");
            } catch (JSONException e2) {
                e2.printStackTrace();
                return;
            }
            try {
                // Compares the array's text form, and a JSONArray with no elements prints as "[]",
                // so only a zero-length array shows the empty dialog.
                if (String.valueOf(activity.jsonArray).equals("[]")) {
                    Log.d("Test", "0");
                    Doctors_Uhid_OP_OperationNotesActivity.showEmptyNoteDialog(activity);
                    return;
                }
                // Every element must hold all five string keys, even the unused
                // "DescriptiveValue"; a missing key throws, so rows already added stay in items
                // but no adapter is set.
                for (int i = 0; i < activity.jsonArray.length(); i++) {
                    JSONObject jSONObject = activity.jsonArray.getJSONObject(i);
                    ServiceDetailRow operationNoteEntry = new ServiceDetailRow();
                    operationNoteEntry.fieldName = jSONObject.getString("FieldName");
                    operationNoteEntry.fieldValue = jSONObject.getString("FieldValue");
                    jSONObject.getString("DescriptiveValue");
                    operationNoteEntry.createdBy = jSONObject.getString("CreatedBy");
                    // sessionValue and sessionKey are overwritten on each pass, so with three rows
                    // they end up holding the third row's creator and date.
                    activity.sessionValue = jSONObject.getString("CreatedBy");
                    operationNoteEntry.createdDate = jSONObject.getString("CreatedDate");
                    activity.sessionKey = jSONObject.getString("CreatedDate");
                    activity.items.add(operationNoteEntry);
                }
                ListView listView = (ListView) activity.findViewById(R.id.lv_operationnotes);
                Resources resources = activity.getResources();
                HistoryAdapter operationNotesAdapter = new HistoryAdapter(activity, (ArrayList) activity.items, resources);
                listView.setAdapter(operationNotesAdapter);
                operationNotesAdapter.notifyDataSetChanged();
                Doctors_Uhid_OP_OperationNotesActivity.messageView.setTextColor(Color.parseColor("#000000"));
                // messageView is a static view on the activity class, set to black text and added
                // as a footer below the notes.
                listView.addFooterView(Doctors_Uhid_OP_OperationNotesActivity.messageView);
            } catch (JSONException e3) {
                e3.printStackTrace();
            }
        } else {
            int i2 = this.responseCode;
            // Only these three statuses start a refresh; any other failure, including status 0
            // from a network error, ends without a message.
            if (i2 == HttpURLConnection.HTTP_UNAUTHORIZED || i2 == HttpURLConnection.HTTP_FORBIDDEN || i2 == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                // pendingRequest is set to "d" before the refresh task is created.
                activity.pendingRequest = "d";
                OperationNotesRefreshTask operationNotesRefreshTask = new OperationNotesRefreshTask(activity);
                StringBuilder builder = new StringBuilder();
                // ViewUtils.buildUrl gets the helper, an empty builder and "refresh", and its
                // result is the refresh task's only argument.
                operationNotesRefreshTask.execute(new String[]{ViewUtils.buildUrl(activity.activityHelper, builder, "refresh")});
            }
        }
    }

    public OperationNotesLoadTask2(Doctors_Uhid_OP_OperationNotesActivity doctors_Uhid_OP_OperationNotesActivity) {
        this.activity = doctors_Uhid_OP_OperationNotesActivity;
    }
}
