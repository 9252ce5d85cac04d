/*
 * Fetches a patient's history over HTTP and shows it on the patient history screen. doInBackground
 * reads the response body on a worker thread into the responseBody field. onPostExecute then runs
 * on the UI thread and parses that body, storing the parsed object and array on the activity. If
 * the history array is empty it redirects to the case sheet; otherwise it fills the history list
 * and a footer naming the last entry's creator and date. A network or parse failure ends the flow
 * with only a printed stack trace.
 */
package com.zenrira;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.Toast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PatientHistoryTask8 extends AsyncTask {
    /**
     * Passes data between the two halves of the task: written on the worker thread, read on the UI
     * thread afterwards. It stays null if the request or read failed.
     */
    String responseBody;
    final Others_Uhid_PatientHistoryActivity patientHistoryActivity;

    public PatientHistoryTask8(Others_Uhid_PatientHistoryActivity activity) {
        this.patientHistoryActivity = activity;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Expects the first parameter to be the full request URL; any others are ignored.
        String[] urls = (String[]) params;
        URL url;

        try {
            url = new URL(urls[0]);
            // Create an HTTP connection
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // getResponseCode sends the request, and the status is only logged. For error statuses
            // getInputStream throws IOException, leaving responseBody null.
            Log.d("ResponseCode", String.valueOf(connection.getResponseCode()));
            Log.d("ResponseCode", String.valueOf(HttpURLConnection.HTTP_OK));
            Log.d("ResponseCode", "HttpOk");
            responseBody = Others_Uhid_PatientHistoryActivity.readStream(patientHistoryActivity, connection.getInputStream());

            Log.v("CatalogClient", responseBody);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Always returns null; the result travels through responseBody instead, so onPostExecute
        // only uses its argument to pass it on to super.
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute((String) result);
        // A null body skips all UI work, so the screen is left as it was.
        if (responseBody != null) {
            Log.d("Result", responseBody);

            try {
                patientHistoryActivity.responseObject = new JSONObject(responseBody);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }

            try {
                // The key is matched exactly as spelled, PatientHistyory; a response without it
                // ends the task here.
                patientHistoryActivity.responseArray = patientHistoryActivity.responseObject.getJSONArray("PatientHistyory");
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }

            try {
                String array = String.valueOf(patientHistoryActivity.responseArray);
                // Emptiness is tested on the array's JSON text, so only an array with no elements
                // takes this branch.
                if (array.equals("[]")) {
                    Log.d("Test", "0");
                    final Toast toast = Toast.makeText(patientHistoryActivity.getApplicationContext(), "Patient history is not yet entered", Toast.LENGTH_LONG);
                    toast.show();
                    Intent caseSheetIntent = new Intent(patientHistoryActivity.getApplicationContext(), Others_Uhid_CaseSheetActivity.class);
                    caseSheetIntent.putExtra("Patient_Name", patientHistoryActivity.patientName);
                    caseSheetIntent.putExtra("Age", patientHistoryActivity.age);
                    caseSheetIntent.putExtra("Gender", patientHistoryActivity.gender);
                    caseSheetIntent.putExtra("Uhid", patientHistoryActivity.uhid);
                    caseSheetIntent.putExtra("Bed_No", patientHistoryActivity.bedNo);
                    caseSheetIntent.putExtra("Employee_ID", patientHistoryActivity.employeeId);
                    caseSheetIntent.putExtra("FirstName", patientHistoryActivity.firstName);
                    caseSheetIntent.putExtra("DoctorID", patientHistoryActivity.doctorId);
                    caseSheetIntent.putExtra("UserID", patientHistoryActivity.userId);
                    caseSheetIntent.putExtra("EncNo", patientHistoryActivity.encNo);
                    caseSheetIntent.putExtra("EncId", patientHistoryActivity.encId);
                    Bundle bundle = new Bundle();
                    // This redirect bundles patientArray rather than the parsed rows and sends no
                    // DrID or PatientName extras.
                    bundle.putSerializable("ARRAYLIST", patientHistoryActivity.patientArray);
                    caseSheetIntent.putExtra("BUNDLE", bundle);
                    patientHistoryActivity.startActivity(caseSheetIntent);
                    patientHistoryActivity.finish();

                } else {
                    String by = null;
                    String Date = null;
                    // by and Date are overwritten on each pass, so after the loop they hold the
                    // last element's values; with three entries the footer names the third entry's
                    // creator and date.
                    for (int i = 0; i < patientHistoryActivity.responseArray.length(); i++) {
                        JSONObject jsonObject = patientHistoryActivity.responseArray.getJSONObject(i);
                        ServiceDetailRow gridViewItem = new ServiceDetailRow();
                        gridViewItem.fieldName = jsonObject.getString("FieldName");
                        gridViewItem.fieldValue = jsonObject.getString("FieldValue");
                        // The value is discarded, but getString still throws if DescriptiveValue
                        // is absent. Each element must therefore carry it, or the list is not
                        // shown.
                        jsonObject.getString("DescriptiveValue");
                        gridViewItem.createdBy = jsonObject.getString("CreatedBy");
                        by = jsonObject.getString("CreatedBy");
                        Date = jsonObject.getString("CreatedDate");
                        gridViewItem.createdDate = jsonObject.getString("CreatedDate");
                        // Rows are appended to the activity's existing items list, and the adapter
                        // below is built over that same list.
                        patientHistoryActivity.items.add(gridViewItem);
                    }
                    Resources res = patientHistoryActivity.getResources();
                    ListView lv = (ListView) patientHistoryActivity.findViewById(R.id.lv_patienthistory);
                    HistoryAdapter historyAdapter = new HistoryAdapter(patientHistoryActivity, (ArrayList) patientHistoryActivity.items, res);
                    lv.setAdapter(historyAdapter);
                    historyAdapter.notifyDataSetChanged();
                    // responseView is a static field of the activity. It is coloured and attached
                    // as the list footer before its text is set.
                    Others_Uhid_PatientHistoryActivity.responseView.setTextColor(Color.parseColor("#000000"));
                    lv.addFooterView(Others_Uhid_PatientHistoryActivity.responseView);
                    Others_Uhid_PatientHistoryActivity.responseView.setText("Created by " + by + " at " + Date);

                }
            } catch (JSONException e) {
                // A JSON error inside the loop jumps here before the adapter is set, so no rows
                // appear even if earlier elements parsed.
                e.printStackTrace();
            }

        }
    }
}
