/*
 * Loads a patient's examination notes on a background thread and lists them in
 * Doctors_Uhid_OP_ExaminationNotesActivity. doInBackground keeps the status code and body in
 * fields. On the UI thread, onPostExecute parses the body into PatientRecord rows for a
 * NotesAdapter and adds the activity's examinationNotes view as a list footer. Unlike in
 * ChiefComplaintsLoader and OperationNotesLoader, the token refresh here runs only when no body
 * was read and the status is 401, 403 or 500.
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

public class ExaminationNotesLoader2 extends AsyncTask<String, Void, String> {
    final Doctors_Uhid_OP_ExaminationNotesActivity activity;

    /**
     * Stays null until a body is read. A malformed URL or any IOException, including the one
     * getInputStream raises for error statuses, leaves it null.
     */
    String response;
    /**
     * Set before the body is read, so the status is known even when reading fails; 0 means no
     * status was obtained.
     */
    int responseCode = 0;

    @Override
    protected String doInBackground(String[] args) {

        URL examinationNotesURL;
        try {
            examinationNotesURL = new URL(args[0]);

            HttpURLConnection examinationNotesClient = (HttpURLConnection) examinationNotesURL.openConnection();
            examinationNotesClient.setRequestProperty("Authorization", activity.examinationNotesHelper.getAuthorization());
            responseCode = examinationNotesClient.getResponseCode();
            String responseCodeText = Integer.valueOf(responseCode).toString();
            Log.d("ResponseCode", responseCodeText);
            int ok = HttpURLConnection.HTTP_OK;
            String okCodeText = Integer.valueOf(ok).toString();
            Log.d("ResponseCode", okCodeText);
            Log.d("ResponseCode", "HttpOk");

            InputStream in = examinationNotesClient.getInputStream();
            response = activity.readStream(activity, in);
            Log.v("CatalogClient", response);

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Data reaches onPostExecute only through the two fields, never through this return value.
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);

        if (response != null) {
            Log.d("Result", response);
            try {
                activity.jsonObject = new JSONObject(response);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }

            //Get the "ExaminationNote" array from the response JSON
            try {
                activity.jsonArray = activity.jsonObject.getJSONArray("ExaminationNote");
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }

            /*If the response JSONArray is empty, show a message indicating that no notes are available.*/
            try {
                String s1 = String.valueOf(activity.jsonArray);
                // Comparing the array text with "[]" detects an empty list; the dialog is shown
                // instead, and no adapter or footer is set.
                if (s1.equals("[]")) {
                    Log.d("Test","0");
                    activity.showNotesDialog(activity);
                } else {
                    //Else, Parse the JSONArray into ArrayList<PatientRecord>
                    for (int i = 0; i < activity.jsonArray.length(); i++) {
                        JSONObject jsonObject = activity.jsonArray.getJSONObject(i);
                        // PatientRecord fields are reused for other data here: patientName holds
                        // FieldName, uhid holds FieldValue, gender holds CreatedBy and age holds
                        // CreatedDate.
                        PatientRecord itemObj = new PatientRecord();

                        String fieldname = jsonObject.getString("FieldName");
                        itemObj.patientName = fieldname;

                        String value = jsonObject.getString("FieldValue");
                        itemObj.uhid = value;

                        // The result is discarded, but getString still throws JSONException when
                        // the key is absent. Every entry must therefore carry DescriptiveValue, or
                        // the loop stops with earlier rows already added.
                        jsonObject.getString("DescriptiveValue");

                        String createdBy = jsonObject.getString("CreatedBy");
                        itemObj.gender = createdBy;

                        jsonObject.getString("CreatedBy");

                        jsonObject.getString("CreatedDate");

                        String date = jsonObject.getString("CreatedDate");
                        itemObj.age = date;

                        // Rows are appended to activity.items, which this task does not clear.
                        activity.items.add(itemObj);

                    }
                    Resources resources = activity.getResources();

                    ListView notesView = (ListView) activity.findViewById(R.id.lv_examinationnotes);
                    NotesAdapter notesAdapter = new NotesAdapter(activity, (ArrayList<PatientRecord>) activity.items, resources);
                    notesView.setAdapter(notesAdapter);
                    notesAdapter.notifyDataSetChanged();

                    activity.examinationNotes.setTextColor(Color.parseColor("#000000"));
                    // The footer is added after the adapter is set, on every non-empty load.
                    notesView.addFooterView(activity.examinationNotes);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Reached only when response is null, so a 401, 403 or 500 that still produced a body
            // does not start a refresh here.
            if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED || responseCode == HttpURLConnection.HTTP_FORBIDDEN || responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                // pendingRequest is set before the refresh task is built.
                activity.pendingRequest = "d";
                ExaminationNotesTokenTask3 tokenTask = new ExaminationNotesTokenTask3(activity);
                String authURL = ViewUtils.buildUrl(activity.examinationNotesHelper, new StringBuilder(), "refresh");
                tokenTask.execute(new String[]{authURL});
            }
        }
    }

    public ExaminationNotesLoader2(Doctors_Uhid_OP_ExaminationNotesActivity activity) {
        this.activity = activity;
    }
}
