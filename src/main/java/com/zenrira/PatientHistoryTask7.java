/*
 * Downloads a patient's history in the background, then on the main thread either lists its
 * entries or sends the user back to the case sheet when there are none. doInBackground reads the
 * body without checking the status. onPostExecute parses the body into the activity's json and
 * jsonArray fields and fills the activity's items list, which feeds the list view. The parsed
 * JSON, the rows and the static footer view all live on the activity.
 */
package com.zenrira;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PatientHistoryTask7 extends AsyncTask<String, String, String> {
    
    /**
     * Null when the request failed. HttpURLConnection's getInputStream throws IOException for
     * status 400 and above, so error bodies are never read, and onPostExecute then does nothing.
     */
    String response;
    final Others_Uhid_OP_PatientHistoryActivity activity;
    
    public PatientHistoryTask7(Others_Uhid_OP_PatientHistoryActivity patientHistoryActivity) {
        super();
        activity = patientHistoryActivity;
    }

    protected String doInBackground(String... uri) {
        
        try {
            URL url = new URL(uri[0]);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            Log.d("ResponseCode",String.valueOf(conn.getResponseCode()));
            Log.d("ResponseCode",String.valueOf(HttpURLConnection.HTTP_OK));
            Log.d("ResponseCode", "HttpOk");
            response = Others_Uhid_OP_PatientHistoryActivity.readResponse(activity, conn.getInputStream());
            Log.v("CatalogClient", response);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String i) {
        super.onPostExecute(i);
        TextView createdByView;

        if(response!=null){
            Log.d("Result", response);
            try {
                activity.json = new JSONObject(response);
            } catch (JSONException e) {
                e.printStackTrace();
                // Returns on either parse failure and leaves the list view as it was.
                return;
            }
            
            try {
                // Key "PatientHistyory" has to match the response exactly.
                activity.jsonArray = activity.json.getJSONArray("PatientHistyory");
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            try{
                // An empty array prints as "[]", so this branch means no history entries. It shows
                // a toast, opens the case sheet with eleven extras and the activity's resultArray
                // in the "ARRAYLIST" bundle, then finishes this screen.
                if(String.valueOf(activity.jsonArray).equals("[]")){
                    Log.d("Test", "0");
                    Toast.makeText(activity.getApplicationContext(), "Patient history is not yet entered", Toast.LENGTH_LONG).show();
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
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("ARRAYLIST",(Serializable)activity.resultArray);
                    intent.putExtra("BUNDLE",bundle);
                    activity.startActivity(intent);
                    activity.finish();
                }
                else{
                    // Each pass overwrites these two values, so the footer shows the creator and
                    // date of the last entry in the array.
                    String createdBy = null;
                    String createdDate = null;
                    for(int i1=0;i1<activity.jsonArray.length();i1++){
                        ServiceDetailRow row = new ServiceDetailRow();
                        JSONObject object = activity.jsonArray.getJSONObject(i1);
                        row.fieldName=object.getString("FieldName");
                        row.fieldValue=object.getString("FieldValue");
                        // DescriptiveValue is read and discarded, but a missing key still throws
                        // JSONException. Like any exception in the loop, it ends the loop before
                        // the adapter is set, so nothing is shown.
                        object.getString("DescriptiveValue");
                        row.createdBy=object.getString("CreatedBy");
                        createdBy=object.getString("CreatedBy");
                        createdDate=object.getString("CreatedDate");
                        row.createdDate=object.getString("CreatedDate");
                        // Rows are appended to activity.items without clearing it first, so
                        // running the task twice on one activity repeats the rows.
                        activity.items.add(row);
                    }
                    Resources res = activity.getResources();
                    ListView lv=(ListView)activity.findViewById(R.id.lv_patienthistory);
                    HistoryAdapter adp=new HistoryAdapter(activity, (ArrayList<ServiceDetailRow>)activity.items,res );
                    lv.setAdapter(adp);
                    adp.notifyDataSetChanged();
                    // The footer TextView is a static field of the activity class, not created
                    // here. Its text, "Created by X at Y", is set after the view is added.
                    createdByView = Others_Uhid_OP_PatientHistoryActivity.createdByView;
                    createdByView.setTextColor(Color.parseColor("#000000"));
                    lv.addFooterView(createdByView);
                    createdByView.setText("Created by "+createdBy+" at "+createdDate);
                }
                
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
