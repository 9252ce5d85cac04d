/*
 * Fetches a patient's provisional diagnoses and lists them. doInBackground sends a GET with the
 * helper's Authorization header, records the status and reads the body. onPostExecute parses the
 * ProvDiagnosis array into activity.json, activity.diagnoses and VitalsRecord rows in
 * activity.list, then binds a new PrescriptionNotesAdapter to the diagnosis list view. An empty
 * array opens the not-entered dialog instead. When there is no body, a 401, 403 or 500 starts
 * DoctorsOpProvDiagnosisTokenTask against a refresh URL.
 */
package com.zenrira;

import android.content.res.Resources;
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

public class ProvisionalDiagnosisTask5 extends AsyncTask {

    final Doctors_Uhid_OP_ProvisionalDiagnosisActivity activity;

    int responseCode = 0;

    String response;

    @Override
    protected Object doInBackground(Object[] params) {
        String urlToRead = (String) params[0];
        try {
            final URL url = new URL(urlToRead);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();

            connection.setRequestProperty("Authorization", activity.helper.getAuthorization());

            // The status is stored before the body is read, so it survives when the read fails and
            // onPostExecute can still choose the refresh path.
            responseCode = connection.getResponseCode();
            Log.d("ResponseCode", String.valueOf(responseCode));
            Log.d("ResponseCode", String.valueOf(HttpURLConnection.HTTP_OK));

            Log.d("ResponseCode", "HttpOk");
            // The body is read whatever the status. For a status of 400 or above, getInputStream
            // throws an IOException that the catch below logs, leaving response null.
            response = activity.readResponse(activity, connection.getInputStream());
            Log.v("CatalogClient", response);

        } catch (final MalformedURLException e) {
            e.printStackTrace();
        } catch (final IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public ProvisionalDiagnosisTask5(Doctors_Uhid_OP_ProvisionalDiagnosisActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute((String) result);
        // A null response means the read failed or never happened; only then is the status checked
        // for a token refresh.
        if (response != null) {
            Log.d("Result", response);

            try {
                // The parsed object and array stay on the activity after this task ends, replacing
                // any earlier values.
                activity.json = new JSONObject(response);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }

            try {
                activity.diagnoses = activity.json.getJSONArray("ProvDiagnosis");
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }

            try {
                // An empty list means no diagnosis has been entered yet
                if(String.valueOf(activity.diagnoses).equals("[]")) {

                    Log.d("Test", "0");
                    //Code for AlertDialog
                    Doctors_Uhid_OP_ProvisionalDiagnosisActivity.showNotEnteredDialog(activity);
                }
                else {
                    // Rows are appended to whatever activity.list already holds. Each record maps
                    // the diagnosis to label, the author to value and the creation date to note.
                    for (int i = 0; i < activity.diagnoses.length(); i++) {

                        JSONObject jsonObject = activity.diagnoses.getJSONObject(i);

                        VitalsRecord record = new VitalsRecord();

                        record.label = jsonObject.getString("ProvisionalDiagnosis");
                        record.value = jsonObject.getString("CreatedBy");
                        record.note = jsonObject.getString("CreatedDate");

                        activity.list.add(record);
                    }
                    // Each successful run builds a new adapter over the whole list, so the list
                    // view also shows rows from earlier runs.
                    ListView view = (ListView) activity.findViewById(R.id.lv_provisionaldiagnosis);
                    Resources res = activity.getResources();
                    /**************** Create Custom Adapter *********/
                    PrescriptionNotesAdapter adapter = new PrescriptionNotesAdapter(activity, (ArrayList) activity.list, res);
                    view.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else {
            // pendingRequest is set to "d" before the refresh task starts. Other failures, such as
            // a 404 or a lost connection, end here with nothing shown.
            if(responseCode == HttpURLConnection.HTTP_UNAUTHORIZED || responseCode == HttpURLConnection.HTTP_FORBIDDEN || responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                activity.pendingRequest = "d";
                DoctorsOpProvDiagnosisTokenTask task = new DoctorsOpProvDiagnosisTokenTask(activity);
                task.execute(new String[]{ViewUtils.buildUrl(activity.helper, new StringBuilder(), "refresh")});
            }
        }
    }
}
