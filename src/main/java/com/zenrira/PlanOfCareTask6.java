/*
 * Fetches plan of care fields for the owning activity and either lists them with a "Created by"
 * footer or moves on to the OP case sheet. doInBackground stores the body of a GET to the first
 * URL argument in response. onPostExecute parses it on the UI thread, saves the JSON object and
 * its "PlanofCare" array on the activity, and branches on whether the array is empty. Network and
 * parse errors only print a stack trace, so the screen is left as it was.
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
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PlanOfCareTask6 extends AsyncTask {

    /**
     * Null unless doInBackground read a body; onPostExecute does nothing in that case.
     */
    String response;
    final Others_Uhid_OP_PlanOfCareActivity activity;

    public PlanOfCareTask6(Others_Uhid_OP_PlanOfCareActivity myapp){
        activity = myapp;
    }

    protected Object doInBackground(Object aobj[]) {
        // Needs execute to be called with String arguments, or this cast throws.
        String as[] = (String[])aobj;
        URL url;
        HttpURLConnection urlConnection = null;
        try{
            url = new URL(as[0]);
            urlConnection = (HttpURLConnection) url.openConnection();
            // For an error status getInputStream throws IOException, which leaves response null.
            int responseCode=urlConnection.getResponseCode();
            Log.d("ResponseCode", String.valueOf(responseCode));
            Log.d("ResponseCode", String.valueOf(HttpURLConnection.HTTP_OK));
            Log.d("ResponseCode", "HttpOk");
            InputStream inputStream = urlConnection.getInputStream();
            response = Others_Uhid_OP_PlanOfCareActivity.readResponse(activity, inputStream);
            Log.v("CatalogClient", response);
        }catch(MalformedURLException e){
            e.printStackTrace();
        }catch(IOException e){
            e.printStackTrace();
        }
        return null;
    }



    protected void onPostExecute(Object s) {
        super.onPostExecute(s);
        if(response != null){
            String result = response;
            Log.d("Result", result);
            try{
                activity.json = new JSONObject(response);
            }catch(JSONException e){
                e.printStackTrace();
                return;
            }
            try{
                activity.jsonArray = activity.json.getJSONArray("PlanofCare");
            }catch(JSONException ex){
                ex.printStackTrace();
                return;
            }
            try{
                // An empty JSONArray prints as "[]", which marks that no plan of care rows came
                // back.
                if(String.valueOf(activity.jsonArray).equals("[]")){
                    Log.d("Test", "0");
                    Toast.makeText(activity.getApplicationContext(), "Plan of care is not yet entered", Toast.LENGTH_LONG).show();
                    // Passes on the patient, encounter and user fields, plus resultArray in a
                    // Bundle under "ARRAYLIST", then finishes so Back skips this screen.
                    Intent intent = new Intent(activity.getApplicationContext(), Others_Uhid_OP_CaseSheetActivity.class);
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
                    Bundle args = new Bundle();
                    args.putSerializable("ARRAYLIST",activity.resultArray);
                    intent.putExtra("BUNDLE",args);
                    activity.startActivity(intent);
                    activity.finish();
                }else{
                    // Each element must carry FieldName, FieldValue, DescriptiveValue, CreatedBy
                    // and CreatedDate.
                    for(int i=0;i<activity.jsonArray.length();i++){
                        JSONObject jsonObjectTemp = activity.jsonArray.getJSONObject(i);
                        NoteFields item = new NoteFields();

                        item.label = jsonObjectTemp.getString("FieldName");
                        item.value = jsonObjectTemp.getString("FieldValue");
                        // DescriptiveValue is read and dropped, but it is still required: a row
                        // without it throws and ends the loop before the adapter is set.
                        jsonObjectTemp.getString("DescriptiveValue");
                        item.createdBy = jsonObjectTemp.getString("CreatedBy");
                        item.createdDate = jsonObjectTemp.getString("CreatedDate");
                        // Overwritten on every row, so the footer names the last row: rows by A
                        // then B give "Created by B at" followed by B's date.
                        activity.lastCreatedBy = jsonObjectTemp.getString("CreatedBy");
                        activity.lastCreatedDate = jsonObjectTemp.getString("CreatedDate");
                        // Appended without clearing items, which must be an ArrayList for the cast
                        // below.
                        activity.items.add(item);
                    }
                    ListView lv = (ListView)activity.findViewById(R.id.lv_planofcare);
                    Resources res = activity.getResources();
                    // NotesAdapter4 gets the activity, the collected items and the resources;
                    // notifyDataSetChanged then redraws the list with them.
                    NotesAdapter4 adapter = new NotesAdapter4( activity, (ArrayList<NoteFields>)activity.items, res );
                    lv.setAdapter( adapter );
                    adapter.notifyDataSetChanged();

                    // createdByView is a static view on the activity class. Its footer text is
                    // set after it is added, once the loop has run.
                    Others_Uhid_OP_PlanOfCareActivity.createdByView.setTextColor(Color.parseColor("#000000"));
                    lv.addFooterView(Others_Uhid_OP_PlanOfCareActivity.createdByView);
                    Others_Uhid_OP_PlanOfCareActivity.createdByView.setText("Created by " + activity.lastCreatedBy + " at " + activity.lastCreatedDate);
                }
            }catch(JSONException ex){
                ex.printStackTrace();
            }
        }
    }


}
