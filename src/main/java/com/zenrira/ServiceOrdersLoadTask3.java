/*
 * Loads the service orders of an encounter and shows them. doInBackground GETs the URL given as
 * the first parameter and keeps the body in response. onPostExecute parses that body as an object
 * holding a "ServiceOrders" array and stores both on the activity. An empty array sends the user
 * back to Others_CaseSheetActivity with the patient details. A non-empty array adds rows to the
 * activity's items and sets a NotesAdapter2 on the service orders list.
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

public class ServiceOrdersLoadTask3 extends AsyncTask<String, Void, String> {
    final Others_ServiceOrdersActivity activity;
    String response;

    public ServiceOrdersLoadTask3(Others_ServiceOrdersActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            URL url = new URL(params[0]);
            HttpURLConnection urlConnection = (HttpURLConnection)
                    url.openConnection();
            Log.d("ResponseCode", String.valueOf(urlConnection.getResponseCode()));
            Log.d("ResponseCode", String.valueOf(HttpURLConnection.HTTP_OK));
            Log.d("ResponseCode", "HttpOk");
            response = Others_ServiceOrdersActivity.readResponse(activity, urlConnection
                    .getInputStream());
            Log.v("CatalogClient", response);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String content) {
        super.onPostExecute(content);
        // A null response, from a network error, ends here with no message and no screen change.
        if (response != null) {
            Log.d("Result",response);
            try {
                // Each parse failure returns early. If the object parses but has no
                // "ServiceOrders" array, responseObject is already replaced while responseArray
                // keeps its previous value.
                this.activity.responseObject = new JSONObject(response);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            try {
                this.activity.responseArray = this.activity.responseObject.getJSONArray("ServiceOrders");
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }

            try {
                // An empty JSONArray prints as "[]", so this string comparison detects zero
                // orders.
                if (String.valueOf(activity.responseArray).equals("[]")) {
                    Log.d("Test","0");
                    Toast.makeText(this.activity.getApplicationContext(), "Service order is not yet entered", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(this.activity.getApplicationContext(), Others_CaseSheetActivity.class);
                    intent.putExtra("Patient_Name", this.activity.patientName);
                    intent.putExtra("Age", this.activity.age);
                    intent.putExtra("Gender", this.activity.gender);
                    intent.putExtra("Uhid", this.activity.uhid);
                    intent.putExtra("Bed_No", this.activity.bedNo);
                    intent.putExtra("Employee_ID", this.activity.employeeId);
                    intent.putExtra("FirstName",this.activity.firstName);
                    intent.putExtra("DoctorID", this.activity.doctorId);
                    intent.putExtra("UserID", this.activity.userId);
                    intent.putExtra("EncNo", this.activity.encNo);
                    intent.putExtra("EncId", this.activity.encId);
                    intent.putExtra("DrID", this.activity.drId);
                    intent.putExtra("PatientName",this.activity.patientNameExtra);

                    // The activity's arrayList is put into a Bundle as a Serializable under
                    // "ARRAYLIST", and the Bundle is sent as the extra "BUNDLE".
                    Bundle args = new Bundle();
                    args.putSerializable("ARRAYLIST",this.activity.arrayList);
                    intent.putExtra("BUNDLE",args);

                    this.activity.startActivity(intent);
                    // Closes the service orders screen, since it has no rows to show.
                    this.activity.finish();
                } else {
                    // Rows are appended to items without clearing it first. A record lacking
                    // ServiceName, CreatedBy or CreatedDate throws JSONException. That stops the
                    // loop and skips the adapter setup, but rows already added stay in items.
                    for (int i = 0; i < this.activity.responseArray.length(); i++) {
                        JSONObject rec = this.activity.responseArray.getJSONObject(i);

                        TextTriple ent = new TextTriple();
                        ent.value1 = rec.getString("ServiceName");
                        ent.value2 = rec.getString("CreatedBy");
                        ent.value3 = rec.getString("CreatedDate");

                        this.activity.items.add(ent);
                    }
                    ListView lvc = activity.findViewById(R.id.lv_serviceorders);
                    Resources res = this.activity.getResources();
                    // Each load that reaches this point creates a new adapter, which replaces any
                    // earlier adapter on the list.
                    NotesAdapter2 notesAdapter = new NotesAdapter2(activity, (ArrayList) this.activity.items, res);
                    lvc.setAdapter(notesAdapter);
                    notesAdapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
