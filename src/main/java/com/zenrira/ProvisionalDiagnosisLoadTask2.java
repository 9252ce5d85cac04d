/*
 * Loads the provisional diagnoses for an encounter and lists them. doInBackground GETs the given
 * URL with the helper's Authorization header, keeping the status in responseCode and the body in
 * response. onPostExecute starts a token refresh on 401, 403 or 500, then, if a body arrived,
 * turns each entry of the "ProvDiagnosis" array into a VitalsRecord appended to activity.items and
 * shows them through PrescriptionNotesAdapter. An empty array shows the not-entered dialog
 * instead.
 */
package com.zenrira;

import android.content.res.Resources;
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

public class ProvisionalDiagnosisLoadTask2 extends AsyncTask<String, Void, String> {
    String response;
    /**
     * Stays 0 when the connection fails before a status is read, which matches none of the refresh
     * codes.
     */
    int responseCode = 0;
    final IP_ProvisionalDiagnosisActivity activity;

    @Override
    protected String doInBackground(String... uri) {
        // Only the first URL argument is used.
        final String urlLine = uri[0];
        // Open the HTTP connection
        HttpURLConnection urlc = null;
        try {
            URL url = new URL(urlLine);
            urlc = (HttpURLConnection) url.openConnection();
            urlc.setRequestProperty("Authorization",activity.helper.getAuthorization());
            // getResponseCode opens the connection itself, so no connect call is needed.
            responseCode = urlc.getResponseCode();
            Log.d("ResponseCode", responseCode + "");
            Log.d("ResponseCode", HttpURLConnection.HTTP_OK + "");
            Log.d("ResponseCode", "HttpOk");
            InputStream in = null;
            in = urlc.getInputStream();
            response = IP_ProvisionalDiagnosisActivity.readStream(activity,in);
            Log.v("CatalogClient", response);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        // A 401, 403 or 500 starts a token refresh, with pendingRequest set to "d" first.
        if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED || responseCode == HttpURLConnection.HTTP_FORBIDDEN || responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
            activity.pendingRequest = "d";
            ProvisionalDiagnosisLoginTask loginTask = new ProvisionalDiagnosisLoginTask(activity);
            loginTask.execute(ViewUtils.buildUrl(activity.helper, ViewUtils.newBuilder(""), "refresh"));
        }

        // After an error status the body is null, so the method ends here even when a refresh was
        // started.
        if (response != null) {
            Log.d("Result", response);
        } else {
            return;
        }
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
            // An empty JSONArray prints as "[]", so this is the empty-list test.
            if (String.valueOf(activity.jsonArray).equals("[]")) {
                Log.d("Test", "0");
                IP_ProvisionalDiagnosisActivity.showNotEnteredDialog(activity);
            } else {
                // A missing key throws JSONException to the catch below; rows added before it stay
                // in items but no adapter is set.
                for (int i = 0; i < activity.jsonArray.length(); i++) {
                    JSONObject ob = activity.jsonArray.getJSONObject(i);
                    VitalsRecord item = new VitalsRecord();
                    item.label = ob.getString("ProvisionalDiagnosis");
                    item.value = ob.getString("CreatedBy");
                    item.note = ob.getString("CreatedDate");

                    // items is appended to, not cleared, so each run adds its rows after any
                    // already there.
                    activity.items.add(item);
                }

                ListView lv = (ListView) activity.findViewById(R.id.lv_provisionaldiagnosis);

                Resources res = activity.getResources();
                // The cast requires items to be an ArrayList.
                PrescriptionNotesAdapter adapter3 = new PrescriptionNotesAdapter(activity, (ArrayList<VitalsRecord>) activity.items, res);
                lv.setAdapter(adapter3);
                adapter3.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public ProvisionalDiagnosisLoadTask2(final IP_ProvisionalDiagnosisActivity activity) {
        this.activity = activity;
    }
}
