/*
 * Downloads the chief complaint notes for a patient, then either lists them or, when there are
 * none, opens the case sheet screen. doInBackground runs off the UI thread, issues a GET to the
 * URL in params[0] and keeps the body in responseBody. onPostExecute runs on the UI thread and
 * parses that body into the activity's responseJson and responseArray. It then either appends rows
 * to the activity's resultList or forwards the activity's patient fields to the next screen. The
 * activity's resultList must be non-null before the task finishes, since rows are added to it.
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

public class ChiefComplaintLoadTask extends AsyncTask<String, Integer, String>{

    final Others_NameSearch_ChiefComplaintsActivity activity;
    /**
     * Set only when the body was read. It stays null when the URL is malformed or the connection
     * or read throws, and onPostExecute then does nothing.
     */
    String responseBody;

    @Override
    protected String doInBackground(String[] params) {
        try {
            HttpURLConnection conn = null;
            URL localURL = new URL(params[0]);
            conn = (HttpURLConnection) localURL.openConnection();
            // Reading the status sends the request, and the code is only logged. For an error
            // status getInputStream throws IOException, so responseBody stays null.
            int i = conn.getResponseCode();
            Log.d("ResponseCode", String.valueOf(i));
            Log.d("ResponseCode", String.valueOf(HttpURLConnection.HTTP_OK));
            Log.d("ResponseCode", "HttpOk");
            String str = Others_NameSearch_ChiefComplaintsActivity.readResponse(activity, conn.getInputStream());

            responseBody = str;
            Log.v("CatalogClient", str);

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The return value is unused; onPostExecute works from responseBody instead of its result
        // argument.
        return null;
    }

    public ChiefComplaintLoadTask(Others_NameSearch_ChiefComplaintsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (responseBody != null) {
            Log.d("Result", responseBody);

            // Each parse step only logs its failure. The next step then uses whatever responseJson
            // or responseArray already held, and nothing is shown while either is still null.
            try {
                activity.responseJson = new JSONObject(responseBody);
            } catch (JSONException e) {

                e.printStackTrace();
            }
            if (activity.responseJson == null) {
                return;
            }
            try {
                activity.responseArray = activity.responseJson.getJSONArray("CheifComplaint");
            } catch (JSONException e) {

                e.printStackTrace();
            }
            if (activity.responseArray == null) {
                return;
            }
            try {
                // An empty array prints as "[]", so this branch runs when the patient has no
                // notes: it forwards the patient extras and moduleList, then finishes this screen.
                if (String.valueOf(activity.responseArray).equals("[]")) {
                    Log.d("Test","0");
                    Toast.makeText(activity.getApplicationContext(), "Chief complaint notes are not yet entered", Toast.LENGTH_LONG).show();
                    Intent caseSheetIntent = new Intent(activity.getApplicationContext(), Others_NameSearch_CaseSheetActivity.class);
                    caseSheetIntent.putExtra("Patient_Name", activity.patientName);
                    caseSheetIntent.putExtra("Age", activity.age);
                    caseSheetIntent.putExtra("Gender", activity.gender);
                    caseSheetIntent.putExtra("Uhid", activity.uhid);
                    caseSheetIntent.putExtra("Bed_No", activity.bedNo);
                    caseSheetIntent.putExtra("Employee_ID", activity.employeeId);
                    caseSheetIntent.putExtra("FirstName", activity.firstName);
                    caseSheetIntent.putExtra("DoctorID", activity.doctorId);
                    caseSheetIntent.putExtra("UserID", activity.userId);
                    caseSheetIntent.putExtra("EncNo", activity.encNo);
                    caseSheetIntent.putExtra("EncId", activity.encId);
                    caseSheetIntent.putExtra("DrID", activity.drId);
                    caseSheetIntent.putExtra("PatientName", activity.fullPatientName);
                    Bundle b = new Bundle();
                    // moduleList travels inside a Bundle under "ARRAYLIST", and the bundle itself
                    // goes in as the "BUNDLE" extra.
                    b.putSerializable("ARRAYLIST", activity.moduleList);
                    caseSheetIntent.putExtra("BUNDLE",b);
                    activity.startActivity(caseSheetIntent);
                    activity.finish();
                } else {

                    for (int i = 0; i < activity.responseArray.length(); i++) {

                        JSONObject jsonObject = activity.responseArray.getJSONObject(i);
                        // Each element must carry ChiefComplaint, CreatedBy and CreatedDate. A
                        // missing key throws, the rows already added stay in resultList, and no
                        // adapter is attached.
                        StringTriple medicine = new StringTriple();
                        medicine.first = jsonObject.getString("ChiefComplaint");
                        medicine.second = jsonObject.getString("CreatedBy");
                        medicine.third = jsonObject.getString("CreatedDate");
                        // resultList is appended to and never cleared here, so rows from an
                        // earlier run remain.
                        activity.resultList.add(medicine);

                    }

                    ListView listView = (ListView) activity.findViewById(R.id.lv_chiefcomplaintnotes);
                    Resources res = activity.getResources();
                    // The cast needs resultList to be an ArrayList at run time. The adapter reads
                    // it directly, and notifyDataSetChanged asks the list to redraw from it.
                    BaseAdapter adapter = new NotesListAdapter(activity, (ArrayList) activity.resultList, res);
                    listView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();

                }
            } catch (JSONException e) {

                e.printStackTrace();
            }


        }
    }
}
