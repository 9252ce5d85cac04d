/*
 * Loads a patient's history from a URL in the background. On the UI thread it then either shows
 * the history in lv_patienthistory or, when the history is empty, moves on to
 * Others_CaseSheetActivity. doInBackground stores the raw body in the response field instead of
 * returning it, and onPostExecute reads that field. The parsed JSON, the rows and the list all
 * live in fields of Others_PatientHistoryActivity.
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

public class PatientHistoryTask4 extends AsyncTask {

    final Others_PatientHistoryActivity activity;
/**
 * Stays null when the request fails, and then onPostExecute does nothing.
 */
String response;
    public PatientHistoryTask4(Others_PatientHistoryActivity activity) {

        this.activity=activity;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        URL url;
        // execute must be given one String array, for example execute(new String[]{url}), so that
        // the varargs array is that String[]; other argument shapes make this cast throw.
        String[] urls = (String[]) params;
        try {

            url = new URL(urls[0]);
            // No method is set, so this is a plain GET. For an error status such as 404,
            // getInputStream throws IOException and response stays null.
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            Log.d("ResponseCode", String.valueOf(connection.getResponseCode()));
            Log.d("ResponseCode", String.valueOf(HttpURLConnection.HTTP_OK));
            Log.d("ResponseCode", "HttpOk");
            response = Others_PatientHistoryActivity.convertStreamToString(this.activity, connection.getInputStream());
            Log.v("CatalogClient", response);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object result1) {
        super.onPostExecute((String) result1);
        if (response != null) {
            Log.d("Result", response);

            try {
                activity.jsonObject = new JSONObject(response);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }

            try {
                // A body without a "PatientHistyory" array ends the method without any message.
                activity.jsonArray =activity. jsonObject.getJSONArray("PatientHistyory");
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }

            try {
                // Compares the array's JSON text with "[]", so only an empty array takes this
                // branch.
                if (String.valueOf(activity. jsonArray).equals("[]")) {
                    Log.d("Test", "0");
                    Toast.makeText(activity.getApplicationContext(), "Patient history is not yet entered", Toast.LENGTH_LONG).show();

                    Intent j = new Intent(activity.getApplicationContext(), Others_CaseSheetActivity.class);

                    j.putExtra("Patient_Name",activity. patientName);
                    j.putExtra("Age", activity.age);
                    j.putExtra("Gender", activity.gender);
                    j.putExtra("Uhid", activity.uhid);
                    j.putExtra("Bed_No",activity.bedNo);
                    j.putExtra("Employee_ID",activity.employeeId);
                    j.putExtra("FirstName",activity.firstName);
                    j.putExtra("DoctorID", activity.doctorId);
                    j.putExtra("UserID", activity.userId);
                    j.putExtra("EncNo", activity.encNo);
                    j.putExtra("EncId",activity.encId);
                    j.putExtra("DrID",activity.drId);
                    j.putExtra("PatientName",activity.patientNameExtra);

                    // moduleList travels in a nested Bundle under "ARRAYLIST", sent as the
                    // "BUNDLE" extra, so it must be Serializable.
                    Bundle args = new Bundle();
                    args.putSerializable("ARRAYLIST",activity.moduleList);
                    j.putExtra("BUNDLE",args);
                    activity.startActivity(j);

                    // Close this activity
                    activity.finish();
                }
                else
                {

                    ServiceDetailRow currentEntry;
                    // These end up holding the last entry's values for the footer; with three
                    // entries, the third entry's creator and date are shown.
                    String createdBy = null;
                    String createdDate = null;
                    for (int s = 0; s < activity.jsonArray.length(); s++)
                    {

                        JSONObject currObject = activity.jsonArray.getJSONObject(s);
                        currentEntry=new ServiceDetailRow();

                        currentEntry.fieldName=currObject.getString("FieldName");
                        currentEntry.fieldValue=currObject.getString("FieldValue");

                        // The value is discarded, but getString throws if "DescriptiveValue" is
                        // missing, which stops the loop. Rows added before that stay in items, but
                        // no adapter is set.
                        currObject.getString("DescriptiveValue");
                        currentEntry.createdBy=currObject.getString("CreatedBy");
                        createdBy=currObject.getString("CreatedBy");
                        createdDate=currObject.getString("CreatedDate");
                        currentEntry.createdDate=currObject.getString("CreatedDate");
                        // Appends to activity.items without clearing it, so each run adds its rows
                        // after any that are already there.
                        activity. items.add(currentEntry);
                    }

                    Resources res = activity. getResources();
                    ListView list = (ListView)activity.findViewById(R.id.lv_patienthistory);
                    BaseAdapter adapter = new HistoryAdapter(activity, (ArrayList)activity.items, res);
                    list.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    activity. createdByView.setTextColor(Color.parseColor("#000000"));
                    // createdByView becomes a footer below the last row, and its text is set just
                    // after this.
                    list.addFooterView(activity.createdByView);

                    activity.createdByView.setText("Created by " + createdBy + " at " + createdDate);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
