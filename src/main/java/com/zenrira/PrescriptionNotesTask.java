/*
 * Loads prescription notes and shows them on the prescription notes screen. doInBackground sends a
 * GET to the URL given as the first parameter and keeps the body in responseText. onPostExecute,
 * on the UI thread, parses that body as an object holding a "Prescriptions" array. An empty array
 * shows a toast and opens the case sheet screen with the patient extras and the activity's
 * records. Otherwise each entry becomes a Record listed through NotesListAdapter2, with a footer
 * naming the creator and time of the last entry.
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

public class PrescriptionNotesTask extends AsyncTask<String, Void, String> {

    final Others_NameSearch_PrescriptionNotesActivity activity;
    /**
     * Written on the background thread and read in onPostExecute. It stays null when the request
     * or read fails, and then onPostExecute does nothing.
     */
    String responseText;

    @Override
    protected String doInBackground(String... params) {
        try {

            String url = params[0];
            URL obj = new URL(url);
            HttpURLConnection postConnection = (HttpURLConnection) obj.openConnection();
            // The status code is only logged and not checked. For an error status, getInputStream
            // throws an IOException, which is caught below and leaves responseText null.
            int responseCode = postConnection.getResponseCode();

            Log.d("ResponseCode", String.valueOf(responseCode));
            Log.d("ResponseCode", String.valueOf(HttpURLConnection.HTTP_OK));
            Log.d("ResponseCode", "HttpOk");

            final InputStream in = postConnection.getInputStream();
            responseText = Others_NameSearch_PrescriptionNotesActivity.readStream(activity, in);
            Log.v("CatalogClient", responseText);

        }
        catch (MalformedURLException e1) {
            e1.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The result is always null, so onPostExecute works from responseText and not from its
        // argument.
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if(responseText != null) {
            Log.d("Result", responseText);
            try {
                // The parsed object and array are kept on the activity. If either parse step
                // fails, the task ends and nothing is shown.
                activity.jsonObject = new JSONObject(responseText);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            try {
                activity.jsonArray = activity.jsonObject.getJSONArray("Prescriptions");
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            try {
                String str = String.valueOf(activity.jsonArray);

                // Emptiness is tested on the array's text form: a JSONArray with no entries prints
                // as "[]".
                if(str.equals("[]")) {

                    Log.d("Test", "0");
                    Toast.makeText(activity.getApplicationContext(), "Prescription notes are not yet entered", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(activity.getApplicationContext(), Others_NameSearch_CaseSheetActivity.class);
                    intent.putExtra("Patient_Name", activity.patientName);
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
                    intent.putExtra("PatientName", activity.fullPatientName);
                    // The activity's records are passed on inside a Bundle stored under "BUNDLE"
                    // and keyed "ARRAYLIST"; putSerializable needs them to be Serializable.
                    Bundle args = new Bundle();
                    args.putSerializable("ARRAYLIST", activity.records);
                    intent.putExtra("BUNDLE",args);
                    activity.startActivity(intent);
                    activity.finish();
                }

                else {

                    // getString throws if any of the four keys is missing. That ends the loop and
                    // skips building the list, while entries already added stay in items.
                    for (int i = 0; i < activity.jsonArray.length(); i++) {
                        JSONObject object = activity.jsonArray.getJSONObject(i);
                        Record prescriptionNote = new Record();
                        prescriptionNote.first = object.getString("ItemName");
                        prescriptionNote.second = object.getString("PrescriptionDetail");
                        prescriptionNote.third = object.getString("CreatedBy");
                        prescriptionNote.fourth = object.getString("CreatedDate");
                        // These two are overwritten on each pass, so after the loop they hold
                        // CreatedBy and CreatedDate of the last entry, which the footer text uses.
                        activity.prescriptionText = object.getString("CreatedBy");
                        activity.prescriptionDetails = object.getString("CreatedDate");
                        activity.items.add(prescriptionNote);
                    }
                    ListView listView = (ListView) activity.findViewById(R.id.lv_prescriptionnotes);
                    Resources res = activity.getResources();
                    // The cast requires activity.items to be an ArrayList at runtime.
                    BaseAdapter adapter = new NotesListAdapter2(activity, (ArrayList<Record>) activity.items, res);
                    listView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();

                    Others_NameSearch_PrescriptionNotesActivity.prescription.setTextColor(Color.parseColor("#000000"));
                    // The footer is the shared static prescription view. Its text is set after it
                    // has been added to the list.
                    listView.addFooterView(Others_NameSearch_PrescriptionNotesActivity.prescription);
                    Others_NameSearch_PrescriptionNotesActivity.prescription.setText("Created by " + activity.prescriptionText + " at " + activity.prescriptionDetails);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Keeps the screen that supplies the extras and receives the parsed data.
     */
    public PrescriptionNotesTask(Others_NameSearch_PrescriptionNotesActivity activity) {
        this.activity = activity;
    }
}
