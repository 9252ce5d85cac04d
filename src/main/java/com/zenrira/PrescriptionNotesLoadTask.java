/*
 * Loads prescription notes from the URL passed as the first parameter and fills the activity's
 * list. doInBackground reads the body through the activity's readStream into the response field.
 * onPostExecute runs on the UI thread and parses that body as an object whose Prescriptions array
 * becomes Record rows in NotesListAdapter2, with a "Created by … at …" footer. An empty array
 * instead shows a toast, opens Others_Uhid_CaseSheetActivity with the patient extras and finishes
 * the notes screen. Any JSONException is printed and stops processing at that point.
 */
package com.zenrira;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PrescriptionNotesLoadTask extends AsyncTask {
    /**
     * Set by doInBackground and read by onPostExecute; it stays null if the request or the read
     * throws, and then onPostExecute does nothing.
     */
    String response;
    final Others_Uhid_PrescriptionNotesActivity activity;

    @Override
    protected Object doInBackground(Object[] p) {
        String[] params = (String[]) p;
        try {
            URL url = new URL(params[0]);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            StringBuilder sb = new StringBuilder();
            // getResponseCode sends the request, so a connection failure surfaces here as an
            // IOException.
            sb.append(urlConnection.getResponseCode());
            sb.append("");
            Log.d("ResponseCode", sb.toString());
            sb = new StringBuilder();
            // This logs the constant 200 and then "HttpOk" whatever the server sent; the real
            // status is in the log line above.
            sb.append(200);
            sb.append("");
            Log.d("ResponseCode", sb.toString());
            Log.d("ResponseCode", "HttpOk");
            // getInputStream throws IOException for error statuses such as 404, and the catch
            // below absorbs it, leaving response null.
            this.response = Others_Uhid_PrescriptionNotesActivity.readStream(this.activity, urlConnection.getInputStream());
            Log.v("CatalogClient", this.response);
        } catch (MalformedURLException e2) {
            e2.printStackTrace();
        } catch (IOException e3) {
            e3.printStackTrace();
        }
        // The result travels in the response field, so null is returned and onPostExecute only
        // passes its argument to super.
        return null;
    }

    @Override
    protected void onPostExecute(Object p) {
        super.onPostExecute((String) p);
        if (this.response != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append(this.response);
            Log.d("Result", sb.toString());
            try {
                this.activity.responseObject = new JSONObject(this.response);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            try {
                this.activity.responseArray = this.activity.responseObject.getJSONArray("Prescriptions");
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            try {
                StringBuilder sb2 = new StringBuilder();
                sb2.append("");
                sb2.append(this.activity.responseArray);
                // Emptiness is tested on the array's text form: an empty Prescriptions array
                // prints as "[]".
                if (sb2.toString().equals("[]")) {
                    Log.d("Test", "0");
                    Toast.makeText(this.activity.getApplicationContext(), "Prescription notes are not yet entered", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(this.activity.getApplicationContext(), Others_Uhid_CaseSheetActivity.class);
                    intent.putExtra("Patient_Name", this.activity.patientName);
                    intent.putExtra("Age", this.activity.age);
                    intent.putExtra("Gender", this.activity.gender);
                    intent.putExtra("Uhid", this.activity.uhid);
                    intent.putExtra("Bed_No", this.activity.bedNo);
                    intent.putExtra("Employee_ID", this.activity.employeeId);
                    intent.putExtra("FirstName", this.activity.firstName);
                    intent.putExtra("DoctorID", this.activity.doctorId);
                    intent.putExtra("UserID", this.activity.userId);
                    intent.putExtra("EncNo", this.activity.encNo);
                    intent.putExtra("EncId", this.activity.encId);
                    // patientArray is forwarded as ARRAYLIST inside the BUNDLE extra.
                    Bundle b = new Bundle();
                    b.putSerializable("ARRAYLIST", this.activity.patientArray);
                    intent.putExtra("BUNDLE", b);
                    this.activity.startActivity(intent);
                    this.activity.finish();
                } else {
                    // Each element must have the keys ItemName, PrescriptionDetail, CreatedBy and
                    // CreatedDate; a missing key throws JSONException and ends the loop, with
                    // earlier records already added to items.
                    for (int i = 0; i < this.activity.responseArray.length(); i++) {
                        JSONObject noteObject = this.activity.responseArray.getJSONObject(i);
                        Record record = new Record();
                        record.first = noteObject.getString("ItemName");
                        record.second = noteObject.getString("PrescriptionDetail");
                        record.third = noteObject.getString("CreatedBy");
                        record.fourth = noteObject.getString("CreatedDate");
                        // Overwritten on each pass, so after the loop these hold the last
                        // element's values; with three notes, the footer shows the third note's
                        // CreatedBy and CreatedDate.
                        this.activity.lastCreatedBy = noteObject.getString("CreatedBy");
                        this.activity.lastCreatedDate = noteObject.getString("CreatedDate");
                        this.activity.items.add(record);
                    }
                    ListView listView = (ListView) this.activity.findViewById(R.id.lv_prescriptionnotes);
                    BaseAdapter listAdapter = new NotesListAdapter2(this.activity, (ArrayList) this.activity.items, this.activity.getResources());
                    listView.setAdapter(listAdapter);
                    listAdapter.notifyDataSetChanged();
                    Others_Uhid_PrescriptionNotesActivity.responseView.setTextColor(Color.parseColor("#000000"));
                    // responseView is a static TextView on the activity, added as this list's
                    // footer after the adapter is set.
                    listView.addFooterView(Others_Uhid_PrescriptionNotesActivity.responseView);
                    TextView textView = Others_Uhid_PrescriptionNotesActivity.responseView;
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("Created by ");
                    stringBuilder.append(this.activity.lastCreatedBy);
                    stringBuilder.append(" at ");
                    stringBuilder.append(this.activity.lastCreatedDate);
                    textView.setText(stringBuilder.toString());
                }
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
    }

    public PrescriptionNotesLoadTask(Others_Uhid_PrescriptionNotesActivity others_Uhid_PrescriptionNotesActivity) {
        this.activity = others_Uhid_PrescriptionNotesActivity;
    }
}
