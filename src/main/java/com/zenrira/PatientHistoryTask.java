/*
 * Fetches a patient's history with a GET request in the background. On the UI thread it parses the
 * reply and either forwards to the case sheet when the history array is empty or fills the history
 * list. doInBackground stores the body in the response field and returns null, so onPostExecute
 * reads that field and ignores its argument. Parsed state goes into the owning activity's
 * jsonObject, jsonArray and items. The footer is the activity's static fallbackView.
 */
package com.zenrira;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PatientHistoryTask extends AsyncTask<String, Object, String> {
    /**
     * Set only when the body was read; it stays null after any failure, and onPostExecute then
     * does nothing.
     */
    String response;
    final Others_NameSearch_PatientHistoryActivity activity;

    @Override
    protected String doInBackground(String... urls) {
        try {
            // getResponseCode sends the request; getInputStream throws IOException for statuses of
            // 400 and above, so such a reply leaves response null.
            HttpURLConnection c = (HttpURLConnection) new URL(urls[0]).openConnection();
            Log.d("ResponseCode", String.valueOf(c.getResponseCode()));
            Log.d("ResponseCode", String.valueOf(HttpURLConnection.HTTP_OK));
            Log.d("ResponseCode", "HttpOk");
            this.response = Others_NameSearch_PatientHistoryActivity.readResponse(activity, c.getInputStream());
            Log.v("CatalogClient", this.response);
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
        if (this.response != null) {
            Log.d("Result", this.response);
            try {
                activity.jsonObject = new JSONObject(this.response);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            try {
                // If this key is missing, the exception is logged and the load ends here.
                activity.jsonArray = activity.jsonObject.getJSONArray("PatientHistyory");
            } catch (JSONException e2) {
                e2.printStackTrace();
                return;
            }
            try {
                // An empty JSONArray prints as "[]", so this test is true exactly when the history
                // array has no entries.
                if (String.valueOf(activity.jsonArray).equals("[]")) {
                    // No history yet: continue straight to the case sheet
                    Log.d("Test", "0");
                    Toast.makeText(activity.getApplicationContext(), "Patient history is not yet entered", Toast.LENGTH_LONG).show();
                    // Forwards the patient and user identity fields, plus moduleList wrapped in a
                    // Bundle under "BUNDLE" (putSerializable needs it to be Serializable).
                    // finish() then removes the history screen from the back stack.
                    Intent intent = new Intent(activity.getApplicationContext(), Others_NameSearch_CaseSheetActivity.class);
                    intent.putExtra("Patient_Name", activity.patientFullName);
                    intent.putExtra("Age", activity.age);
                    intent.putExtra("Gender", activity.gender);
                    intent.putExtra("Uhid", activity.uhid);
                    intent.putExtra("Bed_No", activity.bedNo);
                    intent.putExtra("Employee_ID", activity.employeeId);
                    intent.putExtra("FirstName", activity.firstName);
                    intent.putExtra("DoctorID", activity.doctorId);
                    intent.putExtra("UserID", activity.userId);
                    intent.putExtra("EncNo", activity.encNo);
                    intent.putExtra("EncId", activity.encId);
                    intent.putExtra("DrID", activity.drId);
                    intent.putExtra("PatientName", activity.patientName);
                    Bundle args = new Bundle();
                    args.putSerializable("ARRAYLIST", activity.moduleList);
                    intent.putExtra("BUNDLE", args);
                    activity.startActivity(intent);
                    activity.finish();
                    return;
                }
                String lastCreatedBy = null;
                String lastCreatedDate = null;
                // Both are overwritten on each pass, so the footer shows the creator and
                // date of the last entry.
                for (int i = 0; i < activity.jsonArray.length(); i++) {
                    // Each entry must have FieldName, FieldValue, DescriptiveValue, CreatedBy and
                    // CreatedDate, because getString throws when a key is absent. The catch then
                    // skips the rest, and rows already added stay in items with no adapter set.
                    JSONObject json_data = activity.jsonArray.getJSONObject(i);
                    ServiceDetailRow serviceDetail = new ServiceDetailRow();
                    serviceDetail.fieldName = json_data.getString("FieldName");
                    serviceDetail.fieldValue = json_data.getString("FieldValue");
                    json_data.getString("DescriptiveValue");
                    serviceDetail.createdBy = json_data.getString("CreatedBy");
                    lastCreatedBy = json_data.getString("CreatedBy");
                    lastCreatedDate = json_data.getString("CreatedDate");
                    serviceDetail.createdDate = json_data.getString("CreatedDate");
                    activity.items.add(serviceDetail);
                }
                Resources res = activity.getResources();
                ListView lv = (ListView) activity.findViewById(R.id.lv_patienthistory);
                // Wraps the activity's items list, which this task appends to and never clears.
                BaseAdapter adapter = new HistoryAdapter(activity, (ArrayList) activity.items, res);
                lv.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                // The footer gets black text and the last entry's values. For example, entries by
                // A on d1 then B on d2 give "Created by B at d2".
                Others_NameSearch_PatientHistoryActivity.fallbackView.setTextColor(Color.parseColor("#000000"));
                lv.addFooterView(Others_NameSearch_PatientHistoryActivity.fallbackView);
                Others_NameSearch_PatientHistoryActivity.fallbackView.setText("Created by " + lastCreatedBy + " at " + lastCreatedDate);
            } catch (JSONException e3) {
                e3.printStackTrace();
            }
        }
    }

    public PatientHistoryTask(Others_NameSearch_PatientHistoryActivity outer) {
        this.activity = outer;
    }
}
