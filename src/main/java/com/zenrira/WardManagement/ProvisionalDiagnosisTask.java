/*
 * Fetches provisional diagnoses in the background and shows them in the activity's list.
 * doInBackground sends the request with the stored authorization header and keeps the status code
 * and body in fields, and onPostExecute reads those fields on the UI thread. An unauthorized,
 * forbidden or server-error status marks the pending request and starts a token refresh. A parsed
 * ProvDiagnosis array opens the diagnosis dialog when it is empty and fills the list otherwise.
 */
package com.zenrira.WardManagement;

import android.content.res.Resources;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ListView;

import com.zenrira.PrescriptionNotesAdapter;
import com.zenrira.R;
import com.zenrira.VitalsRecord;

import common.util.text.builder.ViewUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ProvisionalDiagnosisTask extends AsyncTask {
    final Ward_ProvisionalDiagnosisActivity activity;
    int responseCode = 0;
    String response;

    public ProvisionalDiagnosisTask(Ward_ProvisionalDiagnosisActivity activity) {
        this.activity = activity;
    }
    @Override
    protected Object doInBackground(Object[] objects) {
        // The task must be executed with a String[] whose first element is the full request URL;
        // other argument types fail this cast.
        String urlStr = ((String[])objects)[0];
        try {
            URL url = new URL(urlStr);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            String oauthTokenId = activity.dbHelper.getAuthorization();
            conn.setRequestProperty("Authorization", oauthTokenId);
            // getResponseCode sends the request, and the code is saved before the body is read
            // because for a status of 400 or above getInputStream throws IOException, leaving
            // response null.
            int responceCode = conn.getResponseCode();
            responseCode = responceCode;
            Log.d("ResponseCode", String.valueOf(responseCode));
            Log.d("ResponseCode", String.valueOf(HttpURLConnection.HTTP_OK));
            Log.d("ResponseCode", "HttpOk");
            response = Ward_ProvisionalDiagnosisActivity.readResponse(activity,conn.getInputStream());
            Log.v("CatalogClient", response);

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Results travel through the fields, not the return value, so onPostExecute receives null.
        return null;
    }
    @Override
    protected void onPostExecute(Object object) {
        super.onPostExecute((String) object);
        if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED || responseCode == HttpURLConnection.HTTP_FORBIDDEN || responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
            // The pending request "d" is stored on the activity before the refresh task is started
            // with that activity.
            activity.pendingRequest = "d";
            DiagnosisTokenRefreshTask diagnosisTokenRefreshTask = new DiagnosisTokenRefreshTask(activity);
            String[] stringArray = new String[1];
            stringArray[0] = ViewUtils.buildUrl(activity.dbHelper, ViewUtils.newBuilder(""), "refresh");
            diagnosisTokenRefreshTask.execute(stringArray);
        }
        if (response != null) {
            Log.d("Result", response);

            try {
                activity.jsonObject = new JSONObject(response);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            try {
                activity.jsonArray = activity.jsonObject.getJSONArray("ProvDiagnosis");
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            try {
                // An empty array, e.g. {"ProvDiagnosis":[]}, opens the dialog instead of building
                // the list.
                if (String.valueOf(activity.jsonArray).equals("[]")) {
                    Log.d("Test", "0");
                    Ward_ProvisionalDiagnosisActivity.showDiagnosisDialog(activity);
                } else {
                    for (int i = 0; i < activity.jsonArray.length(); i++) {
                        JSONObject json_data = activity.jsonArray.getJSONObject(i);
                        // Each entry maps to a VitalsRecord with the diagnosis text as label, the
                        // creator as value and the creation date as note; a missing key throws
                        // JSONException, which ends the loop with earlier entries added but no
                        // adapter set.
                        VitalsRecord diagnosis = new VitalsRecord();
                        String provdiagnosis = json_data.getString("ProvisionalDiagnosis");
                        diagnosis.label = provdiagnosis;
                        provdiagnosis = json_data.getString("CreatedBy");
                        diagnosis.value = provdiagnosis;
                        provdiagnosis = json_data.getString("CreatedDate");
                        diagnosis.note = provdiagnosis;
                        activity.items.add(diagnosis);
                    }
                    ListView listView = activity.findViewById(R.id.lv_provisionaldiagnosis);
                    Resources res_surghis = activity.getResources();
                    // activity.items is cast to ArrayList, so that field must hold an ArrayList.
                    PrescriptionNotesAdapter adapter = new PrescriptionNotesAdapter(activity, (ArrayList<VitalsRecord>) activity.items, res_surghis);
                    listView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
