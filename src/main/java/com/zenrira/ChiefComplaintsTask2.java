/*
 * Fetches a patient's chief complaint notes over HTTP GET in the background and, on the UI thread,
 * turns the JSON reply into list rows or, when there are none, moves on to the case sheet screen.
 * doInBackground only stores the raw reply in a field; onPostExecute reads that field rather than
 * its argument, and writes the parsed object, array and rows into the activity. The task must be
 * run with a String array whose first element is the request URL.
 */
package com.zenrira;

import android.content.Intent;
import android.content.res.Resources;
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

// asynctask to get record of chief complaints notes for a particular patient
public class ChiefComplaintsTask2 extends AsyncTask {
    String response;
    final Others_Uhid_OP_ChiefComplaintsActivity activity;

    //get record of chief complaints notes for a particular patient via HTTP GET and read the response
    @Override
    protected Object doInBackground(Object[] params) {
        // The whole params array is cast to String[], which holds when execute is called with a
        // String array as its argument.
        String url = ((String[]) params)[0];
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            Log.d("ResponseCode", String.valueOf(connection.getResponseCode()));
            Log.d("ResponseCode", String.valueOf(200));
            Log.d("ResponseCode", "HttpOk");
            // If the connection or the read throws, response stays null and onPostExecute does
            // nothing.
            response = Others_Uhid_OP_ChiefComplaintsActivity.readStream(activity, connection.getInputStream());
            Log.v("CatalogClient", response);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    //parses the response,create listview to display the chief complaints notes record
    @Override
    protected void onPostExecute(Object l) {
        // doInBackground always returns null, so the cast and the argument carry nothing.
        super.onPostExecute((String) l);
        if (response != null) {
            Log.d("Result", response);
            try {
                // A parse failure leaves activity.jObject with whatever it held before, and the
                // next step checks that object for null before reading the array.
                activity.jObject = new JSONObject(response);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                activity.jArray = activity.jObject == null ? null : activity.jObject.getJSONArray("CheifComplaint");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (activity.jArray == null) {
                return;
            }
            try {
                // An empty array prints as "[]", so that text alone selects the no-notes path.
                if (String.valueOf(activity.jArray).equals("[]")) {
                    Log.d("Test", "0");
                    Toast.makeText(activity.getApplicationContext(), "Chief complaint notes are not yet entered", Toast.LENGTH_LONG).show();
                    // With no notes, the screen hands the patient, encounter and user details plus
                    // the ChiefComplaint_ArrayList bundle to the case sheet and finishes itself,
                    // so Back does not return here.
                    Intent i = new Intent(activity.getApplicationContext(), Others_Uhid_OP_CaseSheetActivity.class);
                    i.putExtra("Patient_Name", activity.patientName);
                    i.putExtra("Age", activity.age);
                    i.putExtra("Gender", activity.gender);
                    i.putExtra("Uhid", activity.uhid);
                    i.putExtra("Bed_No", activity.bedNo);
                    i.putExtra("Employee_ID", activity._id);

                    i.putExtra("FirstName", activity.firstName);
                    i.putExtra("DoctorID", activity.Doc_Id);
                    i.putExtra("UserID", activity._UserId);
                    i.putExtra("EncNo", activity.enc_No);
                    i.putExtra("EncId", activity.Enc_Id);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("ARRAYLIST", activity.ChiefComplaint_ArrayList);

                    i.putExtra("BUNDLE", bundle);
                    activity.startActivity(i);
                    activity.finish();
                } else {
                    // Each element gives one row of complaint, author and date appended to
                    // activity.items; a missing key throws, ending the loop and skipping the list
                    // setup below.
                    for (int i = 0; i < activity.jArray.length(); i++) {
                        JSONObject c = activity.jArray.getJSONObject(i);
                        StringTriple stringTriple = new StringTriple();
                        stringTriple.first = c.getString("ChiefComplaint");
                        stringTriple.second = c.getString("CreatedBy");
                        stringTriple.third = c.getString("CreatedDate");
                        activity.items.add(stringTriple);
                    }
                    ListView lv = (ListView) activity.findViewById(R.id.lv_chiefcomplaintnotes);
                    Resources r = activity.getResources();
                    BaseAdapter adapter = new NotesListAdapter(activity, (ArrayList) activity.items, r);
                    lv.setAdapter(adapter);
                    adapter.notifyDataSetChanged();

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    //constructor
    public ChiefComplaintsTask2(Others_Uhid_OP_ChiefComplaintsActivity activity2) {
        super();
        activity = activity2;
    }
}
