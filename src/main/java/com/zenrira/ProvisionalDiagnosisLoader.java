/*
 * Loads provisional diagnoses: doInBackground sends a plain GET with no Authorization header,
 * stores the body in the result field and returns null, and onPostExecute parses that field on the
 * UI thread. The "ProvDiagnosis" array is stored in the activity's jsonObject and jsonArray. Each
 * entry becomes a VitalsRecord appended to activity.itemList and shown through
 * PrescriptionNotesAdapter. An empty array instead shows a toast, opens
 * Others_Uhid_CaseSheetActivity with the patient and encounter extras, and finishes this activity.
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

public class ProvisionalDiagnosisLoader extends AsyncTask {
    final Others_Uhid_ProvisionalDiagnosisActivity activity;
    String result;
    public ProvisionalDiagnosisLoader(Others_Uhid_ProvisionalDiagnosisActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The cast needs the caller to pass a String[] as the varargs array, as execute(new
        // String[]{url}) does; a plain execute(url) would make params an Object[] and throw
        // ClassCastException.
        String url = ((String[]) params)[0];
        try {

            URL obj = new URL(url);
            HttpURLConnection con = (HttpURLConnection) obj.openConnection();
            Log.d("ResponseCode", String.valueOf(con.getResponseCode()));
            Log.d("ResponseCode", String.valueOf(HttpURLConnection.HTTP_OK));
            Log.d("ResponseCode", "HttpOk");


            // If the connection or read fails, result stays null and onPostExecute does nothing.
            result = Others_Uhid_ProvisionalDiagnosisActivity.readResponse(activity, con.getInputStream());

            Log.v("CatalogClient", result);

        } catch (MalformedURLException e) {

            e.printStackTrace();
        } catch (IOException e) {

            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Object result) {

        super.onPostExecute((String) result);
        // Uses this.result because the parameter of the same name is the null value returned by
        // doInBackground.
        if (this.result != null) {

            Log.d("Result", this.result);
            try {
                activity.jsonObject = new JSONObject(this.result);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            try {
                activity.jsonArray = activity.jsonObject.getJSONArray("ProvDiagnosis");
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            try {

                // An empty array is detected by comparing its string form with "[]".
                if (String.valueOf(activity.jsonArray).equals("[]")) {


                    Log.d("Test", "0");
                    Toast.makeText(activity.getApplicationContext(), "Provisional diagnosis is not yet entered", Toast.LENGTH_LONG).show();
                    Intent i = new Intent(activity.getApplicationContext(), Others_Uhid_CaseSheetActivity.class);
                    i.putExtra("Patient_Name", activity.patientName);
                    i.putExtra("Age", activity.age);
                    i.putExtra("Gender", activity.gender);
                    i.putExtra("Uhid", activity.uhid);
                    i.putExtra("Bed_No", activity.bedNo);
                    i.putExtra("Employee_ID", activity.employeeId);
                    i.putExtra("FirstName", activity.firstName);
                    i.putExtra("DoctorID", activity.doctorId);
                    i.putExtra("UserID", activity.userId);
                    i.putExtra("EncNo", activity.encNo);
                    i.putExtra("EncId", activity.encId);
                    Bundle b = new Bundle();
                    // bundleList is passed on inside a nested Bundle under "ARRAYLIST", itself
                    // carried as the "BUNDLE" extra.
                    b.putSerializable("ARRAYLIST", activity.bundleList);
                    i.putExtra("BUNDLE", b);
                    activity.startActivity(i);
                    // finish removes this screen, so Back from the case sheet skips the empty
                    // diagnosis list.
                    activity.finish();

                } else {
                    for (int count = 0; count < activity.jsonArray.length(); count++) {
                        JSONObject jsonObject1 = activity.jsonArray.getJSONObject(count);
                        VitalsRecord item = new VitalsRecord();
                        // Each field is required: a missing key throws JSONException, which ends
                        // the loop and leaves the list view without an adapter.
                        item.label = jsonObject1.getString("ProvisionalDiagnosis");
                        item.value = jsonObject1.getString("CreatedBy");
                        item.note = jsonObject1.getString("CreatedDate");
                        activity.itemList.add(item);
                    }
                    ListView lv = (ListView) activity.findViewById(R.id.lv_provisionaldiagnosis);
                    Resources res = activity.getResources();
                    BaseAdapter adapter = new PrescriptionNotesAdapter(activity, (ArrayList) activity.itemList, res);
                    lv.setAdapter(adapter);
                    adapter.notifyDataSetChanged();

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
