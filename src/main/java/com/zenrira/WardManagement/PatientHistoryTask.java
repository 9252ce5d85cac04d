/*
 * Loads an inpatient's history on a background thread. On the main thread it shows the empty
 * dialog, or it appends each row as a ServiceDetailRow to historyList and binds lv_patienthistory
 * through HistoryAdapter. A 401, 403 or 500 sets pendingRequest to "d" and starts
 * PatientHistoryTokenTask with the refresh URL. Unlike the plan-of-care and operation-notes loads,
 * no static flag guards this step, so every load that receives one of those codes starts another
 * refresh.
 */
package com.zenrira.WardManagement;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.zenrira.HistoryAdapter;
import com.zenrira.R;
import com.zenrira.ServiceDetailRow;
import common.util.text.builder.ViewUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PatientHistoryTask extends AsyncTask {
    final Ward_PatientHistoryActivity activity;
    String response;
    /**
     * Stays 0 when opening the connection or reading the status throws, so a network failure
     * starts no refresh.
     */
    int responseCode = 0;

    public PatientHistoryTask(Ward_PatientHistoryActivity patientHistoryActivity) {
        this.activity = patientHistoryActivity;
    }

    protected void onPostExecute(Object obj) {
        Object obj2 = (String) obj;
        super.onPostExecute(obj2);
        int i = this.responseCode;
        // An error status makes getInputStream throw in doInBackground. For these codes response
        // is therefore normally null, and nothing below the refresh runs.
        if (i == HttpURLConnection.HTTP_UNAUTHORIZED || i == HttpURLConnection.HTTP_FORBIDDEN || i == HttpURLConnection.HTTP_INTERNAL_ERROR) {
            this.activity.pendingRequest = "d";
            StringBuilder stringBuilder = ViewUtils.newBuilder("");
            String refreshUrl = ViewUtils.buildUrl(this.activity.sessionHelper, stringBuilder, "refresh");
            new PatientHistoryTokenTask(this.activity).execute(new String[]{refreshUrl});
        }
        if (this.response != null) {
            Log.d("Result", this.response);
            try {
                // Each parse step returns on failure. A malformed body, or a missing
                // "PatientHistyory" key (matched exactly as spelled), leaves the list untouched.
                this.activity.jsonObject = new JSONObject(this.response);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            try {
                this.activity.jsonArray = this.activity.jsonObject.getJSONArray("PatientHistyory");
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            try {
                // getJSONArray never returns null, so this check needs only the printed form. "[]"
                // means there are no rows and shows the empty dialog.
                if (String.valueOf(this.activity.jsonArray).equals("[]")) {
                    Log.d("Test", "0");
                    Ward_PatientHistoryActivity.showEmptyDialog(this.activity);
                    return;
                }
                int i2 = 0;
                while (i2 < this.activity.jsonArray.length()) {
                    JSONObject jsonObject = this.activity.jsonArray.getJSONObject(i2);
                    ServiceDetailRow serviceDetailRow = new ServiceDetailRow();
                    serviceDetailRow.fieldName = jsonObject.getString("FieldName");
                    serviceDetailRow.fieldValue = jsonObject.getString("FieldValue");
                    // These reads discard their values, but each getString throws when its key is
                    // missing and ends the loop. Rows added before that stay in historyList, and
                    // the list is not bound.
                    jsonObject.getString("DescriptiveValue");

                    serviceDetailRow.createdBy = jsonObject.getString("CreatedBy");
                    jsonObject.getString("CreatedBy");
                    jsonObject.getString("CreatedDate");
                    serviceDetailRow.createdDate = jsonObject.getString("CreatedDate");
                    // historyList is not cleared here, so a repeated load adds its rows after the
                    // earlier ones.
                    this.activity.historyList.add(serviceDetailRow);
                    i2++;
                }
                Resources resources = this.activity.getResources();
                ListView listView = (ListView) this.activity.findViewById(R.id.lv_patienthistory);
                BaseAdapter historyAdapter = new HistoryAdapter(this.activity, (ArrayList) this.activity.historyList, resources);
                listView.setAdapter(historyAdapter);
                historyAdapter.notifyDataSetChanged();
                this.activity.createdByView.setTextColor(Color.parseColor("#000000"));
                // createdByView is added as a footer on every successful load.
                listView.addFooterView(this.activity.createdByView);
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
    }

    protected Object doInBackground(Object[] objArr) {
        try {
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(((String[]) objArr)[0]).openConnection();
            httpURLConnection.setRequestProperty("Authorization", this.activity.sessionHelper.getAuthorization());
            this.responseCode = httpURLConnection.getResponseCode();
            Log.d("ResponseCode", String.valueOf(this.responseCode));
            Log.d("ResponseCode", String.valueOf(HttpURLConnection.HTTP_OK));
            Log.d("ResponseCode", "HttpOk");
            this.response = Ward_PatientHistoryActivity.readStream(this.activity, httpURLConnection.getInputStream());
            String str = "CatalogClient";
            Log.v(str, this.response);
            return null;
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e2) {
            e2.printStackTrace();
            return null;
        }
    }
}
