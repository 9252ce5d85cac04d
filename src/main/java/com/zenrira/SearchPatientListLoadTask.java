/*
 * Loads patient search results from the given URL and then, on the UI thread, either lists them
 * or, when the server returns none, hides the list, shows a toast and goes back to
 * FirstActivity_Others. The response body passes from doInBackground to onPostExecute through the
 * result field and is read only on HTTP 200. Each result becomes a PatientRecord2 appended to the
 * activity's patients list, which PatientSearchAdapter then displays. A click listener is attached
 * only when that list is non-empty.
 */
package com.zenrira;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchPatientListLoadTask extends AsyncTask {
    /**
     * Null unless the reply was HTTP 200 and reading succeeded. A null value makes onPostExecute
     * only log.
     */
    String result;
    final SearchByUHID_PatientListingActivity activity;

    protected Object doInBackground(Object[] objArr) {
        String[] strArr = (String[]) objArr;
        try {
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(strArr[0]).openConnection();
            if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                this.result = SearchByUHID_PatientListingActivity.readStream(this.activity, httpURLConnection.getInputStream());
                Log.v("CatalogClient", this.result);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        return null;
    }

    protected void onPostExecute(Object obj) {
        super.onPostExecute((String) obj);
        Log.d("Result", String.valueOf(this.result));
        if (this.result != null) {
            Log.d("ServerResponse", this.result);
            JSONArray jSONArray = null;
            JSONObject jSONObject = null;
            try {
                // Unparsable JSON, or a missing SearchResults array below, ends the method with
                // the screen unchanged.
                jSONObject = new JSONObject(this.result);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            try {
                jSONArray = jSONObject.getJSONArray("SearchResults");
            } catch (JSONException e2) {
                e2.printStackTrace();
                return;
            }
            try {
                // An empty array is recognised by its text form, [], which only a zero-length
                // array produces.
                if (String.valueOf(jSONArray).equals("[]")) {
                    Log.d("LstData", String.valueOf(this.activity.patients));
                    // The header views are looked up again here and stored on the activity, so
                    // this branch does not rely on earlier bindings.
                    this.activity.nameText = (TextView) this.activity.findViewById(R.id.tvname);
                    this.activity.visitDateText = (TextView) this.activity.findViewById(R.id.tvvisitdate);
                    this.activity.visitTypeText = (TextView) this.activity.findViewById(R.id.tvvisittype);
                    this.activity.nameText.setVisibility(View.INVISIBLE);
                    this.activity.visitDateText.setVisibility(View.INVISIBLE);
                    this.activity.visitTypeText.setVisibility(View.INVISIBLE);
                    this.activity.patientListView = (ListView) this.activity.findViewById(R.id.lv_patientsvisitlist);
                    this.activity.patientListView.setVisibility(View.INVISIBLE);
                    Toast.makeText(this.activity, "No patients found", Toast.LENGTH_LONG).show();
                    // Only the user identity fields and visitRows are forwarded, with visitRows in
                    // a Bundle under BUNDLE. finish then removes the search screen.
                    Intent intent = new Intent(this.activity.getApplicationContext(), FirstActivity_Others.class);
                    intent.putExtra("FirstName", this.activity.firstName);
                    intent.putExtra("Employee_ID", this.activity.employeeId);
                    intent.putExtra("DoctorID", this.activity.doctorId);
                    intent.putExtra("UserID", this.activity.userId);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("ARRAYLIST", this.activity.visitRows);
                    intent.putExtra("BUNDLE", bundle);
                    this.activity.startActivity(intent);
                    this.activity.finish();
                } else {
                    Log.d("ParentArray", String.valueOf(jSONArray));
                    Log.d("ParentArrayLength", String.valueOf(jSONArray.length()));
                    for (int i = 0; i < jSONArray.length(); i++) {
                        JSONObject jSONObject2 = jSONArray.getJSONObject(i);
                        // Each array element maps to one new record, so three elements add three
                        // records.
                        PatientRecord2 patientRecord = new PatientRecord2();
                        // Keys are case-sensitive: Asterid fills uhid, Encid fills encId and Regid
                        // fills regId. A missing key throws JSONException and stops the loop.
                        patientRecord.uhid = jSONObject2.getString("Asterid");
                        patientRecord.patientName = jSONObject2.getString("Name");
                        patientRecord.gender = jSONObject2.getString("Gender");
                        patientRecord.age = jSONObject2.getString("Age");
                        patientRecord.bedNo = jSONObject2.getString("BedNo");
                        patientRecord.visitDate = jSONObject2.getString("Visitdate");
                        patientRecord.visitType = jSONObject2.getString("VisitType");
                        // ConsultantName must be present even though its value is not stored,
                        // because getString throws when the key is absent.
                        jSONObject2.getString("ConsultantName");
                        patientRecord.encId = jSONObject2.getString("Encid");
                        patientRecord.encNo = jSONObject2.getString("EncNo");
                        patientRecord.regId = jSONObject2.getString("Regid");
                        patientRecord.status = jSONObject2.getString("Status");
                        // Records are appended rather than replaced, so running this task again
                        // adds to whatever is already in the list.
                        this.activity.patients.add(patientRecord);
                    }
                    this.activity.nameText = (TextView) this.activity.findViewById(R.id.tvname);
                    this.activity.visitDateText = (TextView) this.activity.findViewById(R.id.tvvisitdate);
                    this.activity.visitTypeText = (TextView) this.activity.findViewById(R.id.tvvisittype);
                    this.activity.nameText.setVisibility(View.VISIBLE);
                    this.activity.visitDateText.setVisibility(View.VISIBLE);
                    this.activity.visitTypeText.setVisibility(View.VISIBLE);
                    this.activity.patientListView = (ListView) this.activity.findViewById(R.id.lv_patientsvisitlist);
                    this.activity.patientListView.setVisibility(View.VISIBLE);
                    this.activity.iconView = (ImageView) this.activity.findViewById(R.id.icon);
                    this.activity.getResources();
                    // patients must be an ArrayList or the cast throws. The adapter receives this
                    // same list object.
                    this.activity.patientAdapter = new PatientSearchAdapter(this.activity, (ArrayList) this.activity.patients);
                    this.activity.patientListView.setAdapter(this.activity.patientAdapter);
                    this.activity.patientAdapter.notifyDataSetChanged();
                    Log.d("LstData", String.valueOf(this.activity.patients));
                    if (!this.activity.patients.isEmpty()) {
                        // The listener is built around this task rather than around the activity.
                        this.activity.patientListView.setOnItemClickListener(new PatientItemClickListener4(this));
                    }
                }
            } catch (JSONException e22) {
                // A bad element is logged, the list views keep their earlier visibility, and
                // records added before it remain in patients.
                Log.d("Test", "3");
                Log.d("ErrorMessage", String.valueOf(e22));
            }
        }
    }

    public SearchPatientListLoadTask(SearchByUHID_PatientListingActivity searchByUHID_PatientListingActivity) {
        this.activity = searchByUHID_PatientListingActivity;
    }
}
