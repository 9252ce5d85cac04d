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

//AsyncTask class for making the Get request to fetch the prescription notes, also responsible for parsing the json response and display in listview using listAdapter
public class PrescriptionNotesTask2 extends AsyncTask<String,Void,String> {
/**
 * The task keeps a direct reference to the activity and reads its patient fields and result lists
 * from here.
 */
final Others_PrescriptionNotesActivity activity;

public PrescriptionNotesTask2(Others_PrescriptionNotesActivity activity) {
this.activity=activity;
}
    /**
     * Set on the background thread and read in onPostExecute. The value returned by doInBackground
     * is not used for it. It stays null if the request throws.
     */
    String response;

@Override
protected String doInBackground(String... params) {

        try {

          //Makes URL Connection
            URL url = new URL(params[0]);
          HttpURLConnection con = (HttpURLConnection)url.openConnection();
            int i = con.getResponseCode();
            Log.d("ResponseCode", String.valueOf(i));
            Log.d("ResponseCode", String.valueOf(HttpURLConnection.HTTP_OK));
            if(200==HttpURLConnection.HTTP_OK){
            Log.d("ResponseCode","HttpOk");
            response= Others_PrescriptionNotesActivity.readResponse(activity,con.getInputStream());
            Log.v("CatalogClient",response);


            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }


        return null;
        }


@Override
protected void onPostExecute(String result) {
        super.onPostExecute(result);


        // With no response body, nothing is shown and the activity is left as it is.
        if(response!=null){
                Log.d("Result", response);//Log purposes only
        try {//de-serializes the JSON Response into an object
       activity.jsonObject=new JSONObject(response);
        } catch (JSONException e) {
        e.printStackTrace();
        return;
        }

        try {
        activity.jsonArray=activity.jsonObject.getJSONArray("Prescriptions");//Get JSONArray from object
        } catch (JSONException e) {
        e.printStackTrace();
        return;
        }


        // An empty "Prescriptions" array is detected by its string form "[]". The user is then
        // sent to the case sheet screen with the same patient extras, and this activity finishes.
        try{if(String.valueOf(activity.jsonArray).equals("[]"))
        {Log.d("Test","0");
        Toast.makeText(activity.getApplicationContext(), "Prescription notes are not yet entered", Toast.LENGTH_LONG).show();
        Intent intent=new Intent(activity.getApplicationContext(), Others_CaseSheetActivity.class);
        intent.putExtra("Patient_Name", activity.patientName);
        intent.putExtra("Age",activity.age);
        intent.putExtra("Gender", activity.gender);
        intent.putExtra("Uhid", activity.uhid);
        intent.putExtra("Bed_No", activity.bedNo);
        intent.putExtra("Employee_ID", activity.employeeId);
        intent.putExtra("FirstName", activity.firstName);
        intent.putExtra("DoctorID",activity.doctorId);
        intent.putExtra("UserID",activity.userId);
        intent.putExtra("EncNo",activity.encNo);
        intent.putExtra("EncId",activity.encId);
        intent.putExtra("DrID",activity.drId);
        intent.putExtra("PatientName",activity.patientNameExtra);
        //passes the ArrayList on to the case sheet activity
        Bundle bundle=new Bundle();
        // sectionArray travels inside a Bundle under "ARRAYLIST", so the receiver must read it
        // from the "BUNDLE" extra.
        bundle.putSerializable("ARRAYLIST", activity.sectionArray);
        intent.putExtra("BUNDLE",bundle);
        activity.startActivity(intent);
        activity.finish();
        }else {

        // Every entry needs all four keys. A missing key throws JSONException, which ends the loop
        // and skips the adapter setup. Rows already added stay in resultList.
        for(int i = 0; i<activity.jsonArray.length(); i++){//loops through JSONArray and extracts elements


        JSONObject object = activity.jsonArray.getJSONObject(i);//Creates JSONObject from JSONArray index

        Record obj = new Record();

        //Here the json data is copied into a Record, these details will be loaded on the list

        obj.first = object.getString("ItemName");
        obj.second = object.getString("PrescriptionDetail");
        obj.third =object.getString("CreatedBy");
        obj.fourth = object.getString("CreatedDate");
        // Overwritten on every pass, so the footer shows the creator and date of the last entry
        // only.
        activity.lastCreatedBy=object.getString("CreatedBy");
        activity.lastCreatedDate=object.getString("CreatedDate");
        activity.resultList.add(obj);

        }

        ListView list = activity.findViewById(R.id.lv_prescriptionnotes);
        Resources res =activity.getResources();
        /*************** Create Custom Adapter *********/
        BaseAdapter listAdapter = new NotesListAdapter2(activity, (ArrayList<Record>) activity.resultList,res);
        list.setAdapter( listAdapter );
        listAdapter.notifyDataSetChanged();
        // createdByView is a static view shared through the activity class. Its text is set from
        // the last entry.
        Others_PrescriptionNotesActivity.createdByView.setTextColor(Color.parseColor("#000000"));
        list.addFooterView(Others_PrescriptionNotesActivity.createdByView);
        Others_PrescriptionNotesActivity.createdByView.setText("Created by "+activity.lastCreatedBy+" at "+activity.lastCreatedDate);

        }

        }catch (JSONException e) {
        e.printStackTrace();
        }

        }
        }
        }
