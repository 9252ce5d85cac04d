/*
 * Fetches a patient's service orders from the URL given to execute and shows them in the
 * activity's list. doInBackground reads the body into the response field. onPostExecute parses it,
 * takes the "ServiceOrders" array, and fills activity.items with TextTriple rows bound through a
 * NotesAdapter2. If the array is empty, it shows a toast, opens the case sheet screen with the
 * patient's details and finishes this activity. Network and parse failures are only logged and
 * leave the screen unchanged.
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

public class FetchServiceOrdersTask extends AsyncTask {
    final Others_Uhid_ServiceOrdersActivity activity;
    /**
     * Written on the background thread and read in onPostExecute; doInBackground returns null, so
     * onPostExecute's parameter is always null.
     */
    String response;

    public FetchServiceOrdersTask(Others_Uhid_ServiceOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] urls) {
        try {
            // Expects execute to have received a String array whose first element is the URL.
            URL url = new URL(((String[]) urls)[0]);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            // getResponseCode sends the GET request, and the status is only logged. For a status
            // of 400 or above, getInputStream throws an IOException that is caught below, so
            // response stays null.
            Log.d("ResponseCode", String.valueOf(urlConnection.getResponseCode()));
            Log.d("ResponseCode",String.valueOf(HttpURLConnection.HTTP_OK));
            Log.d("ResponseCode", "HttpOk");
            response = Others_Uhid_ServiceOrdersActivity.readResponse(activity, urlConnection.getInputStream());
            Log.v("CatalogClient", response);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
    @Override
    protected void onPostExecute(Object response) {
        super.onPostExecute((String) response);
        // A null response means the fetch failed, and nothing further happens.
        if (this.response != null) {
            Log.d("Result", this.response);
            try {
                activity.jsonObject = new JSONObject(this.response);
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
                // Compares the array's text form with "[]", which for a parsed array matches
                // having zero elements.
                if (String.valueOf(activity.jsonArray).equals("[]")) {
                    Log.d("Test", "0");
                    Toast.makeText(activity.getApplicationContext(), "Service order is not yet entered", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(activity.getApplicationContext(), Others_Uhid_CaseSheetActivity.class);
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
                    // The order list travels inside a Bundle under "ARRAYLIST" as a Serializable.
                    args.putSerializable("ARRAYLIST", activity.orderArray);
                    intent.putExtra("BUNDLE", args);
                    activity.startActivity(intent);
                    // Finishing removes this empty screen, so Back from the case sheet does not
                    // return to it.
                    activity.finish();
                } else {
                    // Every element needs ServiceName, CreatedBy and CreatedDate. If a key is
                    // missing, a JSONException ends the loop: the earlier rows stay in items, but
                    // no adapter is bound.
                    for (int i = 0; i < activity.jsonArray.length(); i++) {
                        JSONObject jo_inside = activity.jsonArray.getJSONObject(i);
                        TextTriple p1 = new TextTriple();
                        p1.value1 = jo_inside.getString("ServiceName");
                        p1.value2 = jo_inside.getString("CreatedBy");
                        p1.value3 = jo_inside.getString("CreatedDate");
                        // Rows are appended and never cleared, so running the task twice lists
                        // each order twice.
                        activity.items.add(p1);
                    }
                    ListView patList;
                    NotesAdapter2 adapter;
                    patList = (ListView) activity.findViewById(R.id.lv_serviceorders);
                    Resources res = activity.getResources();
                    // The cast requires activity.items to be an ArrayList of TextTriple.
                    adapter = new NotesAdapter2(activity, (ArrayList<TextTriple>) activity.items, res);
                    patList.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
