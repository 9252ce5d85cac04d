/*
 * Fetches a patient's history entries with an authorized HTTP GET in the background, then on the
 * UI thread either fills the history list or, when the reply is missing after an auth or server
 * error, starts a token refresh. The response code and body live in fields set by doInBackground
 * and read by onPostExecute; the parsed object, array and rows are written into the activity. Run
 * it with the request URL as the first parameter.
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

// asynctask to get patient history details from server
public class PatientHistoryTask6 extends AsyncTask {
    String response;
    final Doctors_Uhid_OP_PatientHistoryActivity activity;
    int responseCode;

    //get patient history details from server via HTTP GET and read the response
    @Override
    protected Object doInBackground(Object[] params) {
        String url = (String) params[0];
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection()
            ;
            // The header value comes from the activity's helper and is read on the background
            // thread.
            String headerValue = activity.activityHelper.getAuthorization();
            connection.setRequestProperty("Authorization", headerValue);

            responseCode = connection.getResponseCode();
            Log.d("ResponseCode", String.valueOf(responseCode));
            Log.d("ResponseCode", String.valueOf(HttpURLConnection.HTTP_OK));
            Log.d("ResponseCode", "HttpOk");
            // HttpURLConnection throws on getInputStream for error statuses, so after a 401 the
            // response stays null while responseCode keeps 401, which is what the else branch
            // below checks.
            response = Doctors_Uhid_OP_PatientHistoryActivity.readStream(activity, connection.getInputStream());

            Log.v("CatalogClient", response);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    //parses the response,create listview to display the patient history record
    @Override
    protected void onPostExecute(Object l) {
        super.onPostExecute((String) l);

        //parse response to the variables
        if (response != null) {
            Log.d("Result", response);
            try {
                // A reply that is not a JSON object, or lacks the PatientHistyory array, ends the
                // method with nothing shown.
                activity.patientJson = new JSONObject(response);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            try {
                activity.patientJsonArray = activity.patientJson.getJSONArray("PatientHistyory");
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            try {
                if (String.valueOf(activity.patientJsonArray).equals("[]")) {
                    Log.d("Test", "0");
                    // An empty array prints as "[]", so the empty-history dialog is shown instead
                    // of a list.
                    Doctors_Uhid_OP_PatientHistoryActivity.showEmptyHistoryDialog(activity);
                } else {
                    // Lookups whose results are dropped still need their keys, so an entry without
                    // DescriptiveValue throws and stops the loop before the list is set up.
                    for (int i = 0; i < activity.patientJsonArray.length(); i++) {
                        JSONObject c = activity.patientJsonArray.getJSONObject(i);
                        ServiceDetailRow pHistory = new ServiceDetailRow();

                        pHistory.fieldName = c.getString("FieldName");

                        pHistory.fieldValue = c.getString("FieldValue");
                        c.getString("DescriptiveValue");

                        pHistory.createdBy = c.getString("CreatedBy");
                        c.getString("CreatedBy");
                        c.getString("CreatedDate");

                        pHistory.createdDate = c.getString("CreatedDate");

                        activity.items.add(pHistory);
                    }
                    Resources r = activity.getResources();
                    ListView lv = (ListView) activity.findViewById(R.id.lv_patienthistory);
                    BaseAdapter adapter = new HistoryAdapter(activity, (ArrayList) activity.items, r);
                    lv.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    Doctors_Uhid_OP_PatientHistoryActivity.createdByView.setTextColor(Color.parseColor("#000000"));
                    // The shared createdByView is given black text and appended below the rows.
                    lv.addFooterView(Doctors_Uhid_OP_PatientHistoryActivity.createdByView);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Only 401, 403 and 500 trigger a refresh; a code of 0, left by the constructor when
            // no status arrived, or any other error does nothing.
            if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED || responseCode == HttpURLConnection.HTTP_FORBIDDEN || responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                activity.pendingRequest = "d";

                PatientHistoryTokenTask asyncTask = new PatientHistoryTokenTask(activity);
                String[] so = new String[1];
                // The refresh URL is built from the activity's helper and the "refresh" path part.
                so[0] = ViewUtils.buildUrl(activity.activityHelper, new StringBuilder(), "refresh");
                asyncTask.execute(so);

            }
        }
    }

    // constructor
    public PatientHistoryTask6(Doctors_Uhid_OP_PatientHistoryActivity activity2) {
        super();
        responseCode = 0;
        activity = activity2;
    }
}
