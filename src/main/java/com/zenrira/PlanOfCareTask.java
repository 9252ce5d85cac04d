/*
 * Loads plan-of-care notes for a patient and either lists them or, when there are none, moves to
 * the case sheet screen. doInBackground sends a GET to params[0] without an Authorization header
 * and keeps the body in response. onPostExecute parses it into activity.jsonObject, and its
 * "PlanofCare" key into activity.jsonArray. It then fills activity.items with NoteFields, shows
 * them in the lv_planofcare list through NotesAdapter4 and adds the shared createdByView as a
 * footer. A parse failure stops before the list view is updated.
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

public class PlanOfCareTask extends AsyncTask{
    final Others_PlanOfCareActivity activity;
    String response;

    @Override
    protected Void doInBackground(Object[] params) {

        // The whole params array is cast to String[], which works only when execute was given a
        // String array; params[0] is the URL.
        String[] args = (String[])params;
        HttpURLConnection httpURLConnection = null;
        try {
            httpURLConnection = (HttpURLConnection) new URL(args[0]).openConnection();

            Log.d("ResponseCode", String.valueOf(httpURLConnection.getResponseCode()));
            String responseMessage = HttpURLConnection.HTTP_OK+"";
            Log.d("ResponseCode", String.valueOf(responseMessage));

            Log.d("ResponseCode", "HttpOk");
            // A status of 400 or above makes getInputStream throw IOException, so response stays
            // null and onPostExecute does nothing.
            response = Others_PlanOfCareActivity.convertStreamToString(this.activity, httpURLConnection.getInputStream());
            Log.v("CatalogClient", response);

        } catch (MalformedURLException e) {

            e.printStackTrace();
        } catch (IOException e) {

            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object s) {
        // doInBackground returns null on every path; only response carries the outcome.
        super.onPostExecute((String) s);

        if (response != null) {
            Log.d("Result", response);

            try {
                // Convert String to json object
                activity.jsonObject = new JSONObject(this.response);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }

            try {
                // A missing or non-array PlanofCare returns here, so even the case sheet redirect
                // needs the key to be present.
                activity.jsonArray = activity.jsonObject.getJSONArray("PlanofCare");
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }

            try {

                String array = String.valueOf(activity.jsonArray);
                // JSONArray prints an empty array as "[]", so this branch runs exactly when
                // PlanofCare has no entries.
                if(array.equals("[]"))
                {
                    Log.d("Test", "0");
                    Toast.makeText(this.activity.getApplicationContext(), "Plan of care is not yet entered", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(this.activity.getApplicationContext(), Others_CaseSheetActivity.class);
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
                    intent.putExtra("DrID", this.activity.drId);
                    // Both name keys are sent: Patient_Name from patientName and PatientName from
                    // patientNameExtra.
                    intent.putExtra("PatientName", this.activity.patientNameExtra);

                    Bundle args = new Bundle();
                    // moduleList travels as a Serializable under ARRAYLIST inside the BUNDLE
                    // extra, and finish closes this screen after the case sheet is started.
                    args.putSerializable("ARRAYLIST",this.activity.moduleList);

                    intent.putExtra("BUNDLE",args);
                    this.activity.startActivity(intent);
                    this.activity.finish();
                }
                else{


                // items is not cleared first, so entries add to whatever it already holds.
                for (int i = 0; i < activity.jsonArray.length(); i++) {
                    // Store each json item in variable
                    JSONObject jsonObject = activity.jsonArray.getJSONObject(i);

                    NoteFields fieldGp1 = new NoteFields();
                    String Label= "FieldName";
                    String Value= "FieldValue";
                    String Description = "DescriptiveValue";
                    String created = "CreatedBy";
                    String createdDate = "CreatedDate";


                    fieldGp1.label = jsonObject.getString(Label);
                    fieldGp1.value = jsonObject.getString(Value);
                    // DescriptiveValue is read and dropped, but a missing key still throws and
                    // ends the loop.
                    jsonObject.getString(Description);
                    fieldGp1.createdBy = jsonObject.getString(created);
                    fieldGp1.createdDate = jsonObject.getString(createdDate);

                    // Overwritten on each entry, so the footer shows the last one; for three
                    // entries, it shows the third entry's CreatedBy and CreatedDate.
                    activity.lastCreatedBy =  jsonObject.getString(created);
                    activity.lastCreatedDate = jsonObject.getString(createdDate);

                    activity.items.add(fieldGp1);

                }


                ListView Plan_of_care_viewableList = (ListView)activity.findViewById(R.id.lv_planofcare);
                Resources r3 = activity.getResources();
                NotesAdapter4 medAdapter = new NotesAdapter4(activity, (ArrayList)activity.items, r3);
                Plan_of_care_viewableList.setAdapter(medAdapter);
                medAdapter.notifyDataSetChanged();


                Others_PlanOfCareActivity.createdByView.setTextColor(Color.parseColor("#000000"));
                // createdByView is a static view, shared across instances of the activity. Its text is
                // set after it is added as the footer.
                Plan_of_care_viewableList.addFooterView(Others_PlanOfCareActivity.createdByView);
                Others_PlanOfCareActivity.createdByView.setText("Created by " + activity.lastCreatedBy +" at " + activity.lastCreatedDate);
            }}catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
    public PlanOfCareTask( final Others_PlanOfCareActivity activity){
        this.activity = activity;

    }
}
