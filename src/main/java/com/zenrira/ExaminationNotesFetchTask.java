/*
 * Fetches a patient's examination notes as JSON in the background and lists them on the activity's
 * screen. doInBackground requests the URL given as the first parameter with the apiHelper's
 * Authorization header and keeps the status code and body for onPostExecute. onPostExecute first
 * checks the status for a token refresh. It then parses the ExaminationNote array into
 * PatientRecord rows, binds them through a NotesAdapter and appends the shared createdByView as a
 * footer, or opens the not-entered dialog when the array is empty.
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

public class ExaminationNotesFetchTask extends AsyncTask {
    final Doctors_Uhid_IP_ExaminationNotesActivity activity;
    String response;
    /**
     * 0 means no status was received, which matches none of the refresh codes.
     */
    int responseCode = 0;

    @Override
    protected Object doInBackground(Object[] param) {
        String[] myTaskParams = (String[]) param;
        int statusCode;
        String result;

        try {
            URL url = new URL(myTaskParams[0]);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestProperty("Authorization", activity.apiHelper.getAuthorization());
            // Read before the body: for 401, 403 or 500 getInputStream throws, so response stays
            // null and only the refresh branch does anything.
            responseCode = conn.getResponseCode();
            Log.d("ResponseCode", String.valueOf(responseCode));
            statusCode = HttpURLConnection.HTTP_OK;
            Log.d("ResponseCode", String.valueOf(statusCode));
            result = "HttpOk";
            Log.d("ResponseCode", result);
            InputStream in = conn.getInputStream();
            response = activity.readStream(activity, in);
            Log.v("CatalogClient", response);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object param) {
        super.onPostExecute((String) param);

        // These codes start a token refresh through ExaminationNotesTokenTask2, after pendingRequest
        // is set to "d".
        if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED || responseCode == HttpURLConnection.HTTP_FORBIDDEN || responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
            activity.pendingRequest = "d";
            new ExaminationNotesTokenTask2(activity).execute(new String[] {ViewUtils.buildUrl(activity.apiHelper, ViewUtils.newBuilder(""), "refresh")});
        }

        if (response != null) {
            Log.d("Result", response);
            // Each parse step has its own catch, and a failed step ends the parsing.
            try {
                activity.responseObject = new JSONObject(response);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            try {
                activity.responseArray = activity.responseObject.getJSONArray("ExaminationNote");
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            try {
                String test = String.valueOf(activity.responseArray);
                // Comparing the printed array with "[]" is the empty test; an empty
                // ExaminationNote array opens the dialog and leaves the list untouched.
                boolean bool = test.equals("[]");
                if (bool) {
                    Log.d("Test", "0");
                    Doctors_Uhid_IP_ExaminationNotesActivity.showNotEnteredDialog(activity);
                } else {
                    // Fields land in PatientRecord slots by position, not meaning: FieldName goes
                    // to patientName, FieldValue to uhid, CreatedBy to gender and CreatedDate to
                    // age. A row with FieldName "BP" and FieldValue "120/80" yields patientName
                    // "BP" and uhid "120/80".
                    for (int i = 0; i < activity.responseArray.length(); i++) {
                        JSONObject json_data = activity.responseArray.getJSONObject(i);
                        PatientRecord item = new PatientRecord();
                        item.patientName = json_data.getString("FieldName");
                        item.uhid = json_data.getString("FieldValue");
                        // The value is discarded, but getString still throws when DescriptiveValue
                        // is missing, which ends the loop before the list is bound.
                        json_data.getString("DescriptiveValue");
                        item.gender = json_data.getString("CreatedBy");
                        json_data.getString("CreatedBy");
                        json_data.getString("CreatedDate");
                        item.age = json_data.getString("CreatedDate");
                        // Rows are added to activity.items, the same list handed to the adapter
                        // below.
                        activity.items.add(item);
                    }
                    Resources res = activity.getResources();
                    ListView list = activity.findViewById(R.id.lv_examinationnotes);
                    final BaseAdapter adapter = new NotesAdapter(activity, (ArrayList) activity.items, res);
                    list.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    Doctors_Uhid_IP_ExaminationNotesActivity.createdByView.setTextColor(Color.parseColor("#000000"));
                    // The shared createdByView is added as a black-text footer after the adapter
                    // is set.
                    list.addFooterView(Doctors_Uhid_IP_ExaminationNotesActivity.createdByView);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public ExaminationNotesFetchTask(Doctors_Uhid_IP_ExaminationNotesActivity a) {
        activity = a;
    }
}
