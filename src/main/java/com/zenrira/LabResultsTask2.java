/*
 * Fetches lab results with an authorized GET in the background and keeps the status code and body
 * in fields. On the main thread, it turns each LabResults entry into a ValueHolder row and binds
 * the list to lv_investigationresults. A 401, 403 or 500 status starts
 * InvestigationResultsRefreshTask on the refresh URL. Results reach onPostExecute through the
 * response and statusCode fields, not through the return value, which is always null.
 */
package com.zenrira;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.ListView;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LabResultsTask2 extends AsyncTask<String, String, String> {
    final Doctors_NameSearch_IP_InvestigationResultsActivity activity;
    /**
     * Stays 0 if the connection fails before a status is read, so no refresh is started in that
     * case.
     */
    int statusCode = 0;
    String response;

    public LabResultsTask2(Doctors_NameSearch_IP_InvestigationResultsActivity patientSearchDoctorsActivity) {
        super();
        activity = patientSearchDoctorsActivity;
    }

    @Override
    protected String doInBackground(String... strArr) {
        try {
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(strArr[0]).openConnection();
            httpURLConnection.setRequestProperty("Authorization", activity.apiHelper.getAuthorization());
            // The status is stored before getInputStream, which throws IOException for error
            // statuses, so on 401, 403 or 500 statusCode is set while response stays null.
            Log.d("ResponseCode", String.valueOf(statusCode = httpURLConnection.getResponseCode()));
            Log.d("ResponseCode", String.valueOf(200));
            Log.d("ResponseCode", "HttpOk");
            response = Doctors_NameSearch_IP_InvestigationResultsActivity.readResponse(this.activity, httpURLConnection.getInputStream());
            Log.v("CatalogClient", response);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        // Refresh is triggered by status alone; with these codes response is null, so the parsing
        // block below is skipped.
        if (statusCode == HttpURLConnection.HTTP_UNAUTHORIZED
                || statusCode == HttpURLConnection.HTTP_FORBIDDEN
                || this.statusCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
            this.activity.pendingRequest = "d";
            new InvestigationResultsRefreshTask(this.activity).execute(this.activity.apiHelper.getBaseUrl() + "refresh");
        }
        if (response != null) {
            Log.d("Result", response);
            try {
                this.activity.responseObject = new JSONObject(response);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }

            try {
                // A missing LabResults key is logged and leaves activity.responseArray unchanged;
                // if it is still null, nothing is displayed.
                this.activity.responseArray = activity.responseObject.getJSONArray("LabResults");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                if (activity.responseArray != null) {
                    for (int i = 0; i < activity.responseArray.length(); i++) {
                        JSONObject object = activity.responseArray.getJSONObject(i);
                        ValueHolder object_results = new ValueHolder();
                        // getString throws if any of these keys is absent, including the six limit
                        // fields read below, which ends the loop. Rows already added stay in
                        // resultList, but no adapter is set.
                        object_results.first = object.getString("ServiceName");
                        object_results.second = object.getString("ValueText");
                        String dse = object.getString("FieldType");
                        dse = object.getString("LimitType");
                        dse = object.getString("Minvalue");
                        dse = object.getString("MaxValue");
                        dse = object.getString("MinPanicValue");
                        dse = object.getString("MaxPanicValue");
                        activity.resultList.add(object_results);
                    }
                    ListView lv = (ListView) activity.findViewById(R.id.lv_investigationresults);
                    activity.getResources();
                    // Rows are appended to the activity's existing resultList, which must be an
                    // ArrayList at runtime for this cast to succeed.
                    activity.labAdapter = new LabResultsAdapter(this.activity, (ArrayList<ValueHolder>) activity.resultList);
                    lv.setAdapter(activity.labAdapter);
                    activity.labAdapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
