/*
 * Loads provisional diagnosis entries over HTTP and fills the activity's diagnosis list.
 * doInBackground reads the body into the response field. onPostExecute parses it and keeps both
 * the object and its ProvDiagnosis array on the activity's jsonObject and jsonArray fields. An
 * empty array shows a toast, moves to Others_CaseSheetActivity with the patient and user details
 * the activity holds, and closes this screen. Otherwise each entry becomes a VitalsRecord appended
 * to resultList, shown through a new PrescriptionNotesAdapter.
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
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ProvisionalDiagnosisTask extends AsyncTask{

    final Others_ProvisionalDiagnosisActivity activity;
    /**
     * Written in the background and read in onPostExecute; it stays null when the URL is malformed
     * or reading fails, and the handler then does nothing.
     */
    String response;

    public ProvisionalDiagnosisTask(Others_ProvisionalDiagnosisActivity activity) {
        this.activity = activity; }

    @Override
    protected Object doInBackground(Object[] arg0) {
        // The caller must pass an explicit String[]; a bare String would arrive wrapped in an
        // Object[] and fail this cast.
        String url_select = ((String[]) arg0)[0];
        URL url;
        try {
            url = new URL(url_select);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            // getResponseCode sends the request and waits for the status, which is only logged
            // here.
            Log.d("ResponseCode",String.valueOf(urlConnection.getResponseCode()));
            Log.d("ResponseCode",String.valueOf(HttpURLConnection.HTTP_OK));
            Log.d("ResponseCode","HttpOk");
            // The body is read whatever the response code is
            InputStream in = urlConnection.getInputStream();
            // HttpURLConnection's getInputStream throws IOException for error statuses such as
            // 404, so those end in the catch with response left null.
            response = Others_ProvisionalDiagnosisActivity.readResponse(activity,in);
            Log.v("CatalogClient", response);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute((String) o);
        if(response != null) {
            Log.d("Result", response);
            try {
                // A body that is not a JSON object ends the load with nothing shown.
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
                // An empty array is detected by its text form; a missing array has already ended
                // the load.
                if(String.valueOf(activity.jsonArray).equals("[]")) {
                    Log.d("Test", "0");
                    Toast.makeText(activity.getApplicationContext(), "Provisional diagnosis is not yet entered", Toast.LENGTH_LONG).show();
                    // The case sheet intent carries the patient and user details this activity
                    // received, plus sectionArray under the BUNDLE extra; finish then removes this
                    // screen.
                    Intent intent = new Intent(activity.getApplicationContext(), Others_CaseSheetActivity.class);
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
                    intent.putExtra("DrID", activity.drId);
                    intent.putExtra("PatientName", activity.patientNameExtra);
                    Bundle bundle11 = new Bundle();
                    bundle11.putSerializable("ARRAYLIST", activity.sectionArray);
                    intent.putExtra("BUNDLE", bundle11);
                    activity.startActivity(intent);
                    activity.finish();
                }
                else {
                    //Populate all values from JSONArray
                    for (int i = 0; i < activity.jsonArray.length(); i++) {
                        // getString throws for a missing key, which skips to the catch: entries
                        // read before it stay in resultList, while the list view keeps whatever
                        // adapter it had.
                        JSONObject each = activity.jsonArray.getJSONObject(i);
                        VitalsRecord bed = new VitalsRecord();
                        // For example,
                        // {"ProvisionalDiagnosis":"x","CreatedBy":"y","CreatedDate":"z"} becomes a
                        // record with label x, value y and note z.
                        bed.label = each.getString("ProvisionalDiagnosis");
                        bed.value = each.getString("CreatedBy");
                        bed.note = each.getString("CreatedDate");
                        activity.resultList.add(bed);
                    }
                    ListView listEntries = (ListView) activity.findViewById(R.id.lv_provisionaldiagnosis);
                    Resources resources = activity.getResources();
                    final BaseAdapter adapter;
                    // A fresh adapter is built over resultList and the activity's resources on
                    // each load.
                    adapter = new PrescriptionNotesAdapter(activity, (ArrayList) activity.resultList, resources);
                    listEntries.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
    }

}
