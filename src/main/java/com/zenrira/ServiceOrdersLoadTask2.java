/*
 * Loads the service orders for one patient and either lists them or, when there are none, moves to
 * the case sheet screen. doInBackground fetches the given URL with a plain GET, without an
 * Authorization header, and keeps the body in responseBody; the status is only logged.
 * onPostExecute parses the "ServiceOrders" array from that body. An empty array shows a toast,
 * starts Others_NameSearch_CaseSheetActivity with the patient fields and records, and finishes
 * this screen. Otherwise each entry becomes a TextTriple in activity.items and the list is bound
 * through NotesAdapter2.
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

public class ServiceOrdersLoadTask2 extends AsyncTask<String, Void, String> {

    final Others_NameSearch_ServiceOrdersActivity activity;
    /**
     * Null when the fetch fails; for a status of 400 or above getInputStream throws, so
     * onPostExecute then shows nothing.
     */
    String responseBody;

    public ServiceOrdersLoadTask2(Others_NameSearch_ServiceOrdersActivity targetObject){
        activity = targetObject;
    }

    @Override
    protected String doInBackground(String... urls) {
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(urls[0]);
            urlConnection = (HttpURLConnection) url.openConnection();
            // The status is logged but not acted on, so no token refresh happens here.
            int responseCode = urlConnection.getResponseCode();
            Log.d("ResponseCode", String.valueOf(responseCode));

            Log.d("ResponseCode", String.valueOf(HttpURLConnection.HTTP_OK));
            Log.d("ResponseCode", "HttpOk");
            responseBody = Others_NameSearch_ServiceOrdersActivity.
                readStream(activity, urlConnection.getInputStream());
            Log.v("CatalogClient", responseBody);

        } catch (MalformedURLException e) {

            e.printStackTrace();
        } catch (IOException e) {

            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String result){
        super.onPostExecute(result);
        if(responseBody!=null){
            Log.d("Result", responseBody);
            try {
                // Each parse step has its own try. A failure is logged and ends the load.
                activity.jsonObject = new JSONObject(responseBody);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            try {
                activity.jsonArray = activity.jsonObject.getJSONArray("ServiceOrders");
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            try {
                // Empty is detected by comparing the array's JSON text with "[]".
                if ( String.valueOf(activity.jsonArray).equals("[]"))
                {
                    Log.d("Test", "0");
                    Toast.makeText(activity.getApplicationContext(), "Service order is not yet entered", Toast.LENGTH_LONG).show();
                    Intent nameSearchOthersServiceOrders = new Intent(activity.getApplicationContext(), Others_NameSearch_CaseSheetActivity.class);
                    nameSearchOthersServiceOrders.putExtra("Patient_Name", activity.patientName);
                    nameSearchOthersServiceOrders.putExtra("Age", activity.age);
                    nameSearchOthersServiceOrders.putExtra("Gender", activity.gender);
                    nameSearchOthersServiceOrders.putExtra("Uhid", activity.uhid);
                    nameSearchOthersServiceOrders.putExtra("Bed_No", activity.bedNo);
                    nameSearchOthersServiceOrders.putExtra("Employee_ID", activity.employeeId);
                    nameSearchOthersServiceOrders.putExtra("FirstName", activity.firstName);
                    nameSearchOthersServiceOrders.putExtra("DoctorID", activity.doctorId);
                    nameSearchOthersServiceOrders.putExtra("UserID", activity.userId);
                    nameSearchOthersServiceOrders.putExtra("EncNo", activity.encNo);
                    nameSearchOthersServiceOrders.putExtra("EncId", activity.encId);
                    // "DrID" and "PatientName" carry drId and fullPatientName, alongside the
                    // "Patient_Name" key set above.
                    nameSearchOthersServiceOrders.putExtra("DrID", activity.drId);
                    nameSearchOthersServiceOrders.putExtra("PatientName", activity.fullPatientName);
                    Bundle bundle = new Bundle();
                    // records travels as a Serializable under "ARRAYLIST" inside a Bundle stored
                    // as the "BUNDLE" extra, so the receiver has to read the Bundle first.
                    bundle.putSerializable("ARRAYLIST", activity.records);
                    nameSearchOthersServiceOrders.putExtra("BUNDLE", bundle);
                    activity.startActivity(nameSearchOthersServiceOrders);
                    // finish() drops this empty screen, so Back from the case sheet does not
                    // return to it.
                    activity.finish();
                }
                else {
                    for (int i = 0; i< activity.jsonArray.length(); i++) {
                        JSONObject work = activity.jsonArray.getJSONObject(i);
                        // value1 holds the service name, value2 the creator and value3 the created
                        // date.
                        TextTriple nextItem = new TextTriple();
                        String serviceName = work.getString("ServiceName");
                        nextItem.value1 = serviceName;
                        String mCreatedBy = work.getString("CreatedBy");
                        nextItem.value2 = mCreatedBy;
                        String serviceDate = work.getString("CreatedDate");
                        nextItem.value3 = serviceDate;
                        // Rows are appended to activity.items, so a second run adds to the earlier
                        // rows.
                        activity.items.add(nextItem);
                    }
                    ListView serviceOrders = (ListView) activity.findViewById(R.id.lv_serviceorders);
                    Resources res = activity.getResources();
                    BaseAdapter notesAdapter = new NotesAdapter2(activity,
                    (ArrayList<TextTriple>) activity.items, res);
                    serviceOrders.setAdapter(notesAdapter);
                    notesAdapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                // A row missing any of the three keys ends the loop; earlier rows stay in items
                // but no adapter is bound.
                e.printStackTrace();
            }
        }
    }
}
