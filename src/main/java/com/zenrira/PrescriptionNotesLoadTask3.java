/*
 * Fetches prescription notes with a GET in the background and reads the whole body into result. On
 * the UI thread it parses result as a JSON object and takes its "Prescriptions" array. An empty
 * array shows a toast and moves to Others_Uhid_OP_CaseSheetActivity with the patient details and
 * dataTable. Otherwise each entry becomes a Record in the activity's items, the list gets a
 * NotesListAdapter2, and a footer shows the creator and date of the last entry.
 */
package com.zenrira;

import android.content.Intent;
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

public class PrescriptionNotesLoadTask3 extends AsyncTask {
    /**
     * Shared between the two phases. It stays null when the request fails, and then onPostExecute
     * does nothing.
     */
    String result;

    final Others_Uhid_OP_PrescriptionNotesActivity activity;

    protected Object doInBackground(Object[] objArr) {
        try {
            // execute must be given a String array, because the argument is cast to String[]. No
            // method is set, so the request is a GET.
            HttpURLConnection conn = (HttpURLConnection) new URL(((String[]) objArr)[0]).openConnection();
            // The status is only logged and never checked. An error status makes getInputStream
            // throw an IOException, which leaves result null.
            Log.d("ResponseCode", String.valueOf(conn.getResponseCode()));
            Log.d("ResponseCode", String.valueOf(HttpURLConnection.HTTP_OK));
            Log.d("ResponseCode", "HttpOk");
            this.result = Others_Uhid_OP_PrescriptionNotesActivity.convertStreamToString(activity, conn.getInputStream());
            Log.v("CatalogClient", result);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        return null;
    }

    protected void onPostExecute(Object obj) {
        // obj is always null, since doInBackground returns null; the data arrives through result
        // instead.
        super.onPostExecute((String) obj);
        if (this.result != null) {
            Log.d("Result", this.result);
            try {
                // Invalid JSON, or a missing "Prescriptions" key below, returns without changing
                // the screen.
                this.activity.jsonObject = new JSONObject(this.result);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            try {
                this.activity.jsonArray = this.activity.jsonObject.getJSONArray("Prescriptions");
            } catch (JSONException e2) {
                e2.printStackTrace();
                return;
            }
            try {
                // Compares the array's string form with "[]", so only an empty array takes the
                // empty-notes branch.
                if (String.valueOf(this.activity.jsonArray).equals("[]")) {
                    Log.d("Test", "0");
                    Toast.makeText(this.activity.getApplicationContext(), "Prescription notes are not yet entered", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(this.activity.getApplicationContext(), Others_Uhid_OP_CaseSheetActivity.class);
                    intent.putExtra("Patient_Name", this.activity.patientName);
                    intent.putExtra("Age", this.activity.age);
                    intent.putExtra("Gender", this.activity.gender);
                    intent.putExtra("Uhid", this.activity.uhid);
                    intent.putExtra("Bed_No", this.activity.bedNo);
                    intent.putExtra("Employee_ID", this.activity.Employee_ID);
                    intent.putExtra("FirstName", this.activity.FirstName);
                    intent.putExtra("DoctorID", this.activity.DoctorID);
                    intent.putExtra("UserID", this.activity.UserID);
                    intent.putExtra("EncNo", this.activity.EncNo);
                    intent.putExtra("EncId", this.activity.EncId);
                    // dataTable travels as a Serializable under "ARRAYLIST" inside a bundle stored
                    // under "BUNDLE"; the receiving screen must read those keys.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("ARRAYLIST", this.activity.dataTable);
                    intent.putExtra("BUNDLE", bundle);
                    this.activity.startActivity(intent);
                    this.activity.finish();
                    return;
                }
                // Every entry needs all four keys. A missing one makes getString throw, which
                // jumps to the catch below after earlier records have been added, and no adapter
                // is set.
                for (int i = 0; i < this.activity.jsonArray.length(); i++) {
                    JSONObject jSONObject = this.activity.jsonArray.getJSONObject(i);
                    Record record = new Record();
                    record.first = jSONObject.getString("ItemName");
                    record.second = jSONObject.getString("PrescriptionDetail");
                    record.third = jSONObject.getString("CreatedBy");
                    record.fourth = jSONObject.getString("CreatedDate");
                    // Overwritten on each pass, so the footer shows the last entry. For example,
                    // entries created by A and then B give "Created by B".
                    this.activity.createdBy = jSONObject.getString("CreatedBy");
                    this.activity.createdDate = jSONObject.getString("CreatedDate");
                    // Records are appended to whatever items already holds; the list is not
                    // cleared first.
                    this.activity.items.add(record);
                }

                ListView listView = this.activity.findViewById(R.id.lv_prescriptionnotes);
                // The adapter is built over the activity's items list itself.
                BaseAdapter adapter = new NotesListAdapter2(this.activity, (ArrayList) this.activity.items, this.activity.getResources());
                listView.setAdapter(adapter);
                adapter.notifyDataSetChanged();

                Others_Uhid_OP_PrescriptionNotesActivity.txt.setTextColor(Color.parseColor("#000000"));
                // txt is static on the activity class, so all instances share this one
                // footer view.
                listView.addFooterView(Others_Uhid_OP_PrescriptionNotesActivity.txt);
                // Text is set after the footer is added, and the ListView shows it because the
                // footer is the same view object.
                Others_Uhid_OP_PrescriptionNotesActivity.txt.setText("Created by " + this.activity.createdBy + " at " + this.activity.createdDate);
            } catch (JSONException e3) {
                e3.printStackTrace();
            }
        }
    }

    /**
     * Binds the task to the activity whose fields it reads and fills.
     */
    public PrescriptionNotesLoadTask3(Others_Uhid_OP_PrescriptionNotesActivity others_uhid_op_prescriptionNotesActivity) {
        this.activity = others_uhid_op_prescriptionNotesActivity;
    }
}
