/*
 * Fetches chief complaint notes for the owning activity and either lists them or moves on to the
 * case sheet. doInBackground reads the body of a GET to the first URL argument into the response
 * field. onPostExecute runs on the UI thread: it parses that body, stores the JSON object and its
 * "CheifComplaint" array on the activity, and branches on whether the array is empty. A network or
 * parse failure leaves the screen unchanged, since each catch only prints the stack trace.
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
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ChiefComplaintsTask3 extends AsyncTask {

    /**
     * Written by doInBackground and read by onPostExecute; it stays null when the request fails.
     */
    String response;
    final Others_Uhid_ChiefComplaintsActivity activity;

    public ChiefComplaintsTask3(Others_Uhid_ChiefComplaintsActivity myapp){
        activity = myapp;
    }

    protected Object doInBackground(Object aobj[]) {
        // The cast needs execute to be called with String arguments, so that the varargs array
        // really is a String[].
        String as[] = (String[])aobj;
        URL url;
        HttpURLConnection urlConnection = null;
        try{
            url = new URL(as[0]);
            urlConnection = (HttpURLConnection) url.openConnection();
            // getInputStream throws IOException for an error status such as 404 or 500, so in that
            // case response stays null and nothing is shown.
            int responseCode=urlConnection.getResponseCode();
            Log.d("ResponseCode", String.valueOf(responseCode));
            Log.d("ResponseCode", String.valueOf(HttpURLConnection.HTTP_OK));
            Log.d("ResponseCode", "HttpOk");
            InputStream inputStream = urlConnection.getInputStream();
            response = Others_Uhid_ChiefComplaintsActivity.readResponse(activity, inputStream);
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
                activity.jsonObject = new JSONObject(response);
            }catch(JSONException e){
                e.printStackTrace();
                return;
            }
            try{
                activity.jsonArray = activity.jsonObject.getJSONArray("CheifComplaint");
            }catch(JSONException ex){
                ex.printStackTrace();
                return;
            }
            try{
                // JSONArray.toString of an empty array is "[]", so this is the no-rows test.
                if(String.valueOf(activity.jsonArray).equals("[]")){
                    Log.d("Test", "0");
                    Toast.makeText(activity.getApplicationContext(), "Chief complaint notes are not yet entered", Toast.LENGTH_LONG).show();
                    // Forwards the patient, encounter and user fields, plus patientRecords in a
                    // Bundle under "ARRAYLIST", so the case sheet gets the same context; finish
                    // then takes this screen off the back stack.
                    Intent intent = new Intent(activity.getApplicationContext(), Others_Uhid_CaseSheetActivity.class);
                    intent.putExtra("Patient_Name", activity.Patient_Name);
                    intent.putExtra("Age", activity.Age);
                    intent.putExtra("Gender", activity.Gender);
                    intent.putExtra("Uhid", activity.UHIDExtra);
                    intent.putExtra("Bed_No", activity.Bed_No);
                    intent.putExtra("Employee_ID", activity.Employee_ID);
                    intent.putExtra("FirstName", activity.FirstName);
                    intent.putExtra("DoctorID", activity.DoctorID);
                    intent.putExtra("UserID", activity.UserID);
                    intent.putExtra("EncNo", activity.EncNoExtra);
                    intent.putExtra("EncId", activity.EncId);
                    Bundle args = new Bundle();
                    args.putSerializable("ARRAYLIST",activity.patientRecords);
                    intent.putExtra("BUNDLE",args);
                    activity.startActivity(intent);
                    activity.finish();
                }else{
                    // Each element needs ChiefComplaint, CreatedBy and CreatedDate; a missing key
                    // throws and the adapter is never set. Rows are appended to activity.items
                    // without clearing it.
                    for(int i=0;i<activity.jsonArray.length();i++){
                        JSONObject jsonObjectTemp = activity.jsonArray.getJSONObject(i);
                        StringTriple item = new StringTriple();
                        item.first = jsonObjectTemp.getString("ChiefComplaint");
                        item.second = jsonObjectTemp.getString("CreatedBy");
                        item.third = jsonObjectTemp.getString("CreatedDate");
                        activity.items.add(item);
                    }
                    ListView lv = (ListView)activity.findViewById(R.id.lv_chiefcomplaintnotes);
                    Resources res = activity.getResources();
                    // The cast requires activity.items to be an ArrayList.
                    NotesListAdapter adapter = new NotesListAdapter( activity, (ArrayList<StringTriple>)activity.items, res );
                    lv.setAdapter( adapter );
                    adapter.notifyDataSetChanged();
                }
            }catch(JSONException ex){
                ex.printStackTrace();
            }
        }
    }
}
