/*
 * Fetches a patient's examination notes over HTTP and shows them on the notes screen.
 * doInBackground reads the body of the first URL, using the connection's default GET method, into
 * responseJson, and onPostExecute, on the UI thread, parses it into the activity's json and
 * jsonArray fields. An empty ExaminationNote array sends the user on to
 * Others_Uhid_CaseSheetActivity with the patient and encounter extras and closes this screen.
 * Otherwise each note becomes a PatientRecord added to the activity's MyArray and shown through a
 * NotesAdapter, with a footer naming the last note's creator and date.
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
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ExaminationNotesLoadTask extends
        AsyncTask<String, Void, String> {
    final Others_Uhid_ExaminationNotesActivity activity;

    /**
     * Body of the response, handed from doInBackground to onPostExecute; it stays null when the
     * request or the read fails, and then onPostExecute does nothing.
     */
    String responseJson;

    public ExaminationNotesLoadTask(Others_Uhid_ExaminationNotesActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... urls) {

        try {

            // Only urls[0] is used; an empty array throws ArrayIndexOutOfBoundsException, which
            // neither catch below handles.
            URL url = new URL(urls[0]);

            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

            // getResponseCode sends the request, while HttpResult is fixed at HTTP_OK and only
            // logged; with an error status getInputStream throws IOException, caught below, so
            // responseJson stays null.
            int HttpResult = HttpURLConnection.HTTP_OK;

            Log.d("ResponseCode", String.valueOf(urlConnection.getResponseCode()));
            Log.d("ResponseCode", String.valueOf(HttpResult));

            Log.d("ResponseCode", "HttpOk");
            InputStream is = urlConnection.getInputStream();
            responseJson = Others_Uhid_ExaminationNotesActivity.convertStreamToString(this.activity, is);

            Log.v("CatalogClient", responseJson);

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The result is always null; the body reaches onPostExecute through responseJson instead.
        return null;

    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // Both end up holding the values of the last note in the array, which the footer text
        // uses.
        String createdBy = null;
        String createdDate = null;
        if (responseJson != null) {
            Log.d("Result", responseJson);

            try {
                // A body that is not a JSON object ends the method here, leaving the list
                // untouched.
                this.activity.json = new JSONObject(responseJson);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }

            try {
                // A missing or non-array ExaminationNote key also ends the method before anything
                // is shown.
                this.activity.jsonArray = this.activity.json.getJSONArray("ExaminationNote");
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            try {

                // Emptiness is tested on the string form, which for an empty JSONArray is exactly
                // "[]".
                if (String.valueOf(this.activity.jsonArray).equals("[]")) {
                    Log.d("Test", "0");
                    Toast.makeText(this.activity.getApplicationContext(), "Examination notes are not yet entered",
                            Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(this.activity.getApplicationContext(),
                            Others_Uhid_CaseSheetActivity.class);
                    intent.putExtra("Patient_Name", this.activity.Patient_Name);
                    intent.putExtra("Age", this.activity.Age);
                    intent.putExtra("Gender", this.activity.Gender);
                    intent.putExtra("Uhid", this.activity.Uhid);
                    intent.putExtra("Bed_No", this.activity.Bed_No);
                    intent.putExtra("Employee_ID", this.activity.Employee_ID);
                    intent.putExtra("FirstName", this.activity.FirstName);
                    intent.putExtra("DoctorID", this.activity.DoctorID);
                    intent.putExtra("UserID", this.activity.UserID);
                    intent.putExtra("EncNo", this.activity.EncNo);
                    intent.putExtra("EncId", this.activity.EncId);
                    // The activity's items list travels as a Serializable under ARRAYLIST inside a
                    // Bundle stored as the BUNDLE extra.
                    Bundle args = new Bundle();
                    args.putSerializable("ARRAYLIST", this.activity.items);
                    intent.putExtra("BUNDLE", args);
                    this.activity.startActivity(intent);
                    this.activity.finish();
                } else {
                    // If any note lacks a key read below, the JSONException jumps to the catch at
                    // the end after earlier notes were already added to MyArray, and no adapter is
                    // set.
                    for (int i = 0; i < this.activity.jsonArray.length(); i++) {
                        JSONObject e = this.activity.jsonArray.getJSONObject(i);
                        PatientRecord noteRecord = new PatientRecord();
                        // PatientRecord fields carry note data here: patientName takes FieldName,
                        // uhid FieldValue, gender CreatedBy and age CreatedDate, and this is the
                        // list NotesAdapter receives.
                        noteRecord.patientName = e.getString("FieldName");
                        noteRecord.uhid = e.getString("FieldValue");
                        // getString still throws JSONException when DescriptiveValue is absent, so
                        // every note must carry that key even though its value is not stored.
                        e.getString("DescriptiveValue");
                        noteRecord.gender = e.getString("CreatedBy");
                        createdBy = e.getString("CreatedBy");
                        createdDate = e.getString("CreatedDate");
                        noteRecord.age = e.getString("CreatedDate");

                        // New rows are appended to whatever MyArray already holds.
                        this.activity.MyArray.add(noteRecord);
                    }
                    Resources res = this.activity.getResources();
                    ListView lv_examinationnotes = (ListView) this.activity.findViewById(R.id.lv_examinationnotes);

                    // The raw cast requires MyArray to be an ArrayList at runtime, or a
                    // ClassCastException is thrown on the UI thread.
                    BaseAdapter adapter = new NotesAdapter(this.activity, (ArrayList) this.activity.MyArray, res);
                    lv_examinationnotes.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    // TVStatus1 is a static field of the activity and is reused as the footer.
                    Others_Uhid_ExaminationNotesActivity.TVStatus1.setTextColor(Color.parseColor("#000000"));
                    lv_examinationnotes.addFooterView(Others_Uhid_ExaminationNotesActivity.TVStatus1);
                    // With two notes, the text names the second note's CreatedBy and CreatedDate,
                    // for example "Created by A at B".
                    Others_Uhid_ExaminationNotesActivity.TVStatus1.setText("Created by " + createdBy + " at " + createdDate);

                }
            } catch (JSONException e) {
                // JSON errors while reading the notes are only printed; the screen keeps whatever
                // it showed before.
                e.printStackTrace();
            }

        }

    }

}
