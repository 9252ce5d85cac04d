/*
 * Fetches an outpatient's provisional diagnoses and either lists them or moves on to the case
 * sheet. doInBackground sends a GET to the URL passed to execute and stores the body in response.
 * onPostExecute then parses the "ProvDiagnosis" array. An empty array shows a toast, opens the
 * case sheet screen with the patient and session extras, and finishes this screen. Otherwise each
 * entry becomes a VitalsRecord in the activity's items list, which is bound to the
 * lv_provisionaldiagnosis list through a PrescriptionNotesAdapter.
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

public class ProvisionalDiagnosisTask6 extends AsyncTask<String, Void, String> {

    /**
     * Carries the body from the background thread to onPostExecute, since doInBackground returns
     * null and the s argument is therefore always null.
     */
    String response;
    final Others_Uhid_OP_ProvisionalDiagnosisActivity activity;

    protected String doInBackground(String... urls) {


        try {
            String url = urls[0];

            URL Url = new URL(url);
            int responseCode;
            HttpURLConnection connection = (HttpURLConnection) Url.openConnection();

            // The code is only logged; for an error status getInputStream throws IOException,
            // response stays null and onPostExecute does nothing.
            responseCode = connection.getResponseCode();
            Log.d("ResponseCode", ""+responseCode);
            Log.d("ResponseCode",""+ HttpURLConnection.HTTP_OK);
            Log.d("ResponseCode", "HttpOk");

            InputStream responseStream = connection.getInputStream();
            response = Others_Uhid_OP_ProvisionalDiagnosisActivity.convertStreamToString(activity, responseStream);

            Log.v("CatalogClient", response);

        } catch (MalformedURLException e) {

            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);

        // A null response, from any network failure, leaves the screen unchanged with no message.
        if (response != null) {
            Log.d("Result", response);

            // Malformed JSON ends the load quietly, as does a missing "ProvDiagnosis" key in the
            // next block.
            try {
                activity.jsonObject = new JSONObject(response);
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
                StringBuilder sb = new StringBuilder();
                sb.append(activity.jsonArray);
                String s1 = sb.toString();
                // Serializing the array and comparing the result with "[]" detects an array with
                // no entries.
                if (s1.equals("[]")) {
                    Log.d("Test", "0");


                    Toast.makeText(activity.getApplicationContext(), "Provisional diagnosis is not yet entered", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(activity.getApplicationContext(), Others_Uhid_OP_CaseSheetActivity.class);
                    intent.putExtra("Patient_Name", activity.patientName);
                    intent.putExtra("Age", activity.age);
                    intent.putExtra("Gender", activity.gender);
                    intent.putExtra("Uhid", activity.uhid);
                    intent.putExtra("Bed_No", activity.bedNo);
                    intent.putExtra("Employee_ID", activity.Employee_ID);
                    intent.putExtra("FirstName", activity.FirstName);
                    intent.putExtra("DoctorID", activity.DoctorID);
                    intent.putExtra("UserID", activity.UserID);
                    intent.putExtra("EncNo", activity.EncNo);
                    intent.putExtra("EncId", activity.EncId);
                    Bundle args2 = new Bundle();
                    // The activity's dataTable goes inside a nested Bundle under "ARRAYLIST", so
                    // the case sheet finds it inside the "BUNDLE" extra.
                    args2.putSerializable("ARRAYLIST", activity.dataTable);
                    intent.putExtra("BUNDLE", args2);
                    activity.startActivity(intent);
                    activity.finish();
                } else {


                    // Each entry maps ProvisionalDiagnosis, CreatedBy and CreatedDate onto label,
                    // value and note; items is appended to here, not cleared.
                    for (int i = 0; i < activity.jsonArray.length(); i++) {
                        // A missing key makes getString throw; the catch below then skips setting
                        // the adapter, so entries already added stay in items but are not shown.
                        JSONObject jsonObj = activity.jsonArray.getJSONObject(i);
                        VitalsRecord provDiagnosis = new VitalsRecord();


                        provDiagnosis.label = jsonObj.getString("ProvisionalDiagnosis");
                        provDiagnosis.value = jsonObj.getString("CreatedBy");
                        provDiagnosis.note = jsonObj.getString("CreatedDate");
                        activity.items.add(provDiagnosis);


                    }
                    ListView listData = activity.findViewById(R.id.lv_provisionaldiagnosis);

                    Resources res = activity.getResources();

                    PrescriptionNotesAdapter adapter = new PrescriptionNotesAdapter(activity, (ArrayList) activity.items, res);
                    listData.setAdapter(adapter);
                    adapter.notifyDataSetChanged();

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
    public ProvisionalDiagnosisTask6(Others_Uhid_OP_ProvisionalDiagnosisActivity activity){
        this.activity =  activity;
    }
}
