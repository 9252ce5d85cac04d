/*
 * Loads plan-of-care entries for a patient with a plain GET on the first URL, and on the main
 * thread parses the "PlanofCare" array. Each element becomes a NoteFields row in the activity's
 * list, with a footer naming the last element's creator and date. An empty array instead shows a
 * toast and opens the case sheet with the patient, encounter and module list, finishing this
 * screen. The reply text passes between the two phases through responseBody; doInBackground
 * returns null in every path.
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

public class PlanOfCareLoadTask extends AsyncTask {
    final Others_NameSearch_PlanOfCareActivity activity;
    /**
     * Stays null if the request or read fails, and onPostExecute then does nothing.
     */
    String responseBody;

    protected Object doInBackground(Object[] params){
        String[] urls = (String[])params;

        try {
            java.net.URL url = new URL(urls[0]);

            // No method, timeout or header is set, so the connection uses the default GET without
            // limits on connect or read time.
            HttpURLConnection connection = (HttpURLConnection)url.openConnection();
            Log.d("ResponseCode", String.valueOf(connection.getResponseCode()));
            // These two logs are constant text, not a check of the code logged above.
            Log.d("ResponseCode", String.valueOf(200));
            Log.d("ResponseCode", "HttpOk");
            // An error status makes this throw IOException, which is caught below and leaves
            // responseBody null.
            InputStream inputStream = connection.getInputStream();
            this.responseBody = Others_NameSearch_PlanOfCareActivity.readResponse(this.activity, inputStream);
            Log.v("CatalogClient", this.responseBody);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    protected void onPostExecute(Object result) {
        super.onPostExecute((String)result);
        if (this.responseBody != null) {
            Log.d("Result", this.responseBody);
            try {
                // A parse failure is logged and ends the load.
                activity.jsonObject = new JSONObject(this.responseBody);

            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }

            try {
                activity.jsonArray = activity.jsonObject.getJSONArray("PlanofCare");

            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            try {

                // Compares the array's text form, so only an array with no elements matches. A
                // missing "PlanofCare" key has already ended the load.
                if (String.valueOf(activity.jsonArray).equals("[]")) {
                    Log.d("Test","0");
                    Toast.makeText(activity.getApplicationContext(), "Plan of care is not yet entered", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(activity.getApplicationContext(), Others_NameSearch_CaseSheetActivity.
                            class);
                    // The name fields are sent as "Patient_Name" from patientFullName and
                    // "PatientName" from patientName.
                    intent.putExtra("Patient_Name",activity.patientFullName);
                    intent.putExtra("Age",activity.age);
                    intent.putExtra("Gender",activity.gender);
                    intent.putExtra("Uhid",activity.uhid);
                    intent.putExtra("Bed_No",activity.bedNo);
                    intent.putExtra("Employee_ID", activity.employeeId);
                    intent.putExtra("FirstName",activity.firstName);
                    intent.putExtra("DoctorID",activity.doctorId);
                    intent.putExtra("UserID", activity.userId);
                    intent.putExtra("EncNo",activity.encNo);
                    intent.putExtra("EncId",activity.encId);
                    intent.putExtra("DrID",activity.drId);

                    intent.putExtra("PatientName",activity.patientName);
                    // The module list is stored by serialization under "ARRAYLIST" inside a bundle
                    // sent as "BUNDLE".
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("ARRAYLIST",
                            activity.moduleList);
                    intent.putExtra("BUNDLE", bundle);
                    activity.startActivity(intent);
                    activity.finish();


                } else {
                    // A missing key in any element, including "DescriptiveValue" whose value is
                    // dropped, throws JSONException to the outer catch. Rows added before that
                    // element stay in activity.items, but the list is not bound.
                    for (int i = 0; i < activity.jsonArray.length(); i++) {

                        JSONObject moduleJsonObject = activity.jsonArray.getJSONObject(i);

                        NoteFields items = new NoteFields();

                        items.label = moduleJsonObject.getString("FieldName");
                        items.value = moduleJsonObject.getString("FieldValue");
                        moduleJsonObject.getString("DescriptiveValue");
                        items.createdBy = moduleJsonObject.getString("CreatedBy");
                        items.createdDate = moduleJsonObject.getString("CreatedDate");

                        // Overwritten on every pass, so after the loop these hold the last
                        // element's values.
                        activity.lastCreatedBy = moduleJsonObject.getString("CreatedBy");
                        activity.lastCreatedDate = moduleJsonObject.getString("CreatedDate");

                        activity.items.add(items);

                    }
                    ListView listView = (ListView) activity.findViewById(R.id.lv_planofcare);
                    android.content.res.Resources resources = activity.getResources();
                    NotesAdapter4 adapter = new NotesAdapter4(activity, (ArrayList) activity.items, resources);
                    listView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    Others_NameSearch_PlanOfCareActivity.fallbackView.setTextColor(Color.parseColor("#000000"));
                    listView.addFooterView(Others_NameSearch_PlanOfCareActivity.fallbackView);
                    // An array whose last element has CreatedBy "A" and CreatedDate "B" gives the
                    // footer "Created by A at B".
                    Others_NameSearch_PlanOfCareActivity.fallbackView.setText("Created by " + activity.lastCreatedBy + " at " + activity.lastCreatedDate);

                }


            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
    public PlanOfCareLoadTask(Others_NameSearch_PlanOfCareActivity activity) {
        this.activity = activity;
    }
}
