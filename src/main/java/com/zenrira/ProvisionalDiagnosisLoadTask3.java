/*
 * Fetches a patient's provisional diagnoses with an authorized GET and lists them in the activity
 * once the reply arrives. doInBackground keeps the reply text and status code in fields, and
 * onPostExecute works from those rather than its null argument. The status check runs first and on
 * its own: a 401, 403 or 500 sets pendingRequest and starts a token refresh. A non-null reply is
 * then parsed, and each "ProvDiagnosis" element becomes a VitalsRecord appended to the activity's
 * items list and shown through PrescriptionNotesAdapter. An empty array shows a dialog instead.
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

public class ProvisionalDiagnosisLoadTask3 extends AsyncTask<String, Integer, String> {
    final Doctors_NameSearch_OP_ProvisionalDiagnosisActivity opProvisionalDiagnosisActivity;
    String response;
    /**
     * 0 means no status was received, and 0 matches none of the refresh statuses checked later.
     */
    int responseCode = 0;

    protected String doInBackground(String... strArr) {
        try {
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(strArr[0]).openConnection();
            httpURLConnection.setRequestProperty("Authorization", opProvisionalDiagnosisActivity.helper.getAuthorization());
            this.responseCode = httpURLConnection.getResponseCode();
            Log.d("ResponseCode", String.valueOf(this.responseCode));
            Log.d("ResponseCode", String.valueOf(200));
            Log.d("ResponseCode", "HttpOk");
            // For a status of 400 or above getInputStream throws, so response stays null while
            // responseCode keeps the status.
            this.response = Doctors_NameSearch_OP_ProvisionalDiagnosisActivity.readResponse(opProvisionalDiagnosisActivity, httpURLConnection.getInputStream());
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
        int i = this.responseCode;
        // These statuses make getInputStream throw, leaving response null, so when a refresh
        // starts, the list code below does not run.
        if (i == HttpURLConnection.HTTP_UNAUTHORIZED || i == HttpURLConnection.HTTP_FORBIDDEN || i == HttpURLConnection.HTTP_INTERNAL_ERROR) {
            // pendingRequest is set to "d" before the refresh task is created.
            opProvisionalDiagnosisActivity.pendingRequest = "d";
            DiagnosisTokenRefreshTask diagnosisTokenRefreshTask = new DiagnosisTokenRefreshTask(opProvisionalDiagnosisActivity);
            StringBuilder builder = ViewUtils.newBuilder("");
            diagnosisTokenRefreshTask.execute(new String[]{ViewUtils.buildUrl(opProvisionalDiagnosisActivity.helper, builder, "refresh")});
        }
        if (this.response != null) {
            Log.d("Result", this.response);
            try {
                // If parsing fails, the error is logged and the load ends.
                opProvisionalDiagnosisActivity.jsonObject = new JSONObject(this.response);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            try {
                opProvisionalDiagnosisActivity.jsonArray = opProvisionalDiagnosisActivity.jsonObject.getJSONArray("ProvDiagnosis");
            } catch (JSONException e2) {
                e2.printStackTrace();
                return;
            }
            try {
                // A JSONArray with no elements prints as "[]", so only a zero-length array takes
                // the empty-dialog path.
                if (String.valueOf(opProvisionalDiagnosisActivity.jsonArray).equals("[]")) {
                    Log.d("Test", "0");
                    Doctors_NameSearch_OP_ProvisionalDiagnosisActivity.showEmptyDialog(opProvisionalDiagnosisActivity);
                    return;
                }
                // VitalsRecord fields are reused here: label holds the diagnosis, value the
                // creator and note the creation date. A missing key throws and ends the loop
                // before any adapter is set.
                for (int i2 = 0; i2 < opProvisionalDiagnosisActivity.jsonArray.length(); i2++) {
                    JSONObject jSONObject = opProvisionalDiagnosisActivity.jsonArray.getJSONObject(i2);
                    VitalsRecord vitalsRecord = new VitalsRecord();
                    vitalsRecord.label = jSONObject.getString("ProvisionalDiagnosis");
                    vitalsRecord.value = jSONObject.getString("CreatedBy");
                    vitalsRecord.note = jSONObject.getString("CreatedDate");
                    opProvisionalDiagnosisActivity.items.add(vitalsRecord);
                }
                ListView listView = (ListView) opProvisionalDiagnosisActivity.findViewById(R.id.lv_provisionaldiagnosis);
                Resources resources = opProvisionalDiagnosisActivity.getResources();
                // items is appended to without being cleared here, so a second run on the same
                // activity lists its rows after those of the first.
                PrescriptionNotesAdapter prescriptionNotesAdapter = new PrescriptionNotesAdapter(opProvisionalDiagnosisActivity, (ArrayList) opProvisionalDiagnosisActivity.items, resources);
                listView.setAdapter(prescriptionNotesAdapter);
                prescriptionNotesAdapter.notifyDataSetChanged();
            } catch (JSONException e3) {
                e3.printStackTrace();
            }
        }
    }

    public ProvisionalDiagnosisLoadTask3(Doctors_NameSearch_OP_ProvisionalDiagnosisActivity doctors_NameSearch_OP_ProvisionalDiagnosisActivity) {
        this.opProvisionalDiagnosisActivity = doctors_NameSearch_OP_ProvisionalDiagnosisActivity;
    }
}
