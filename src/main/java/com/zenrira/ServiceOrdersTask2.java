/*
 * Fetches a patient's OP service orders as JSON and lists them on the owning activity's screen, or
 * redirects to the OP case sheet when there are none. doInBackground reads the body into the
 * response field, and onPostExecute parses it into the activity's jsonObject and jsonArray fields.
 * Each order becomes a TextTriple in activity.items, which then backs a NotesAdapter2 on the
 * service orders list view.
 */
package com.zenrira;

import android.content.Intent;
import android.content.res.Resources;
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

public class ServiceOrdersTask2 extends AsyncTask<String, Void, String> {
    /**
     * Stays null if the URL is invalid or if the connection or stream throws, and then
     * onPostExecute does nothing.
     */
    String response;
    final Others_Uhid_OP_ServiceOrdersActivity activity;
    public ServiceOrdersTask2(Others_Uhid_OP_ServiceOrdersActivity activity){


        this.activity=activity;


    }



    @Override
    protected String doInBackground(String... Url) {
        try {
            URL url = new URL(Url[0]);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            // The code is only logged, not tested: the body is read whatever the status, and an
            // error status makes getInputStream throw an IOException, so response stays null.
            int code = urlConnection.getResponseCode();
            Log.d("ResponseCode", String.valueOf(code));
            Log.d("ResponseCode", String.valueOf(HttpURLConnection.HTTP_OK));
            Log.d("ResponseCode", "HttpOk");
            response = Others_Uhid_OP_ServiceOrdersActivity.convertStreamToString(activity,urlConnection.getInputStream());
            Log.v("CatalogClient", response);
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
        if (response != null) {
            Log.d("Result",response);
            try {
                // The parsed object and array are stored on the activity, replacing anything an
                // earlier load left there.
                activity.jsonObject=new JSONObject(response);}
            catch (JSONException e) {
                e.printStackTrace();
                return;
            }


            try {
                activity.jsonArray=activity.jsonObject.getJSONArray("ServiceOrders");
            }
            catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            try {
                // A missing array has already ended the load, so only an actual empty array
                // triggers the redirect.
                if (String.valueOf(activity.jsonArray).equals("[]"))
                {
                    Log.d("Test","0");
                    Toast.makeText(activity.getApplicationContext(),"Service order is not yet entered",Toast.LENGTH_LONG).show();
                    // With no orders, the user is sent to the OP case sheet with the patient and
                    // encounter extras and the activity's dataTable in a Bundle under ARRAYLIST;
                    // finishing keeps Back from returning to the empty list.
                    Intent myIntent = new Intent(activity.getApplicationContext(), Others_Uhid_OP_CaseSheetActivity.class);
                    myIntent.putExtra("Patient_Name", activity.patientName);
                    myIntent.putExtra("Age", activity.age);
                    myIntent.putExtra("Gender",activity. gender);
                    myIntent.putExtra("Uhid",activity. uhid);
                    myIntent.putExtra("Bed_No",activity.bedNo);
                    myIntent.putExtra("Employee_ID",activity.Employee_ID);
                    myIntent.putExtra("FirstName",activity.FirstName);
                    myIntent.putExtra("DoctorID",activity.DoctorID);
                    myIntent.putExtra("UserID",activity.UserID);
                    myIntent.putExtra("EncNo",activity.EncNo);
                    myIntent.putExtra("EncId",activity.EncId);
                    Bundle args = new Bundle();
                    args.putSerializable("ARRAYLIST",activity.dataTable);
                    myIntent.putExtra("BUNDLE",args);
                    activity.startActivity(myIntent);
                    activity.finish();
                }
                else
                {
                    // Rows are appended to activity.items and the list is not cleared here, so it
                    // must be empty before the task runs or rows appear twice.
                    for(int i = 0; i<activity.jsonArray.length(); i++){
                        JSONObject object=activity.jsonArray.getJSONObject(i);
                        TextTriple item1=new TextTriple();
                        // Each order needs ServiceName, CreatedBy and CreatedDate; a missing key
                        // throws and stops the loop, which leaves the earlier rows in items but no
                        // adapter set on the list view.
                        item1.value1=object.getString("ServiceName");
                        item1.value2=object.getString("CreatedBy");
                        item1.value3=object.getString("CreatedDate");
                        activity.items.add(item1);
                    }
                    ListView lv = activity.findViewById(R.id.lv_serviceorders);

                    Resources res = activity.getResources();

                    //Setting input array data in list adapter
                    NotesAdapter2 listAdapter =new NotesAdapter2(activity,(ArrayList)activity.items,res);

                    lv.setAdapter(listAdapter);
                    listAdapter.notifyDataSetChanged();

                }


            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
