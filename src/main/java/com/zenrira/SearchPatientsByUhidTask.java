/*
 * Searches patients by UHID over HTTP and fills the activity's patient list with the results.
 * doInBackground sends the request with the loader's Authorization header, keeps the status code
 * and reads the body only on 200. onPostExecute runs on the UI thread, closes the progress dialog
 * and starts a token refresh on 401, 403 or 500. An empty "SearchResults" array shows a toast and
 * returns to Doctors_SearchPatients. Otherwise each result becomes a PatientRecord2 in
 * patientItems, bound through PatientSearchAdapter with a click listener attached.
 */
package com.zenrira;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import common.util.text.builder.ViewUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchPatientsByUhidTask extends AsyncTask
{
    final Doctors_SearchbyUhidPatientListingActivity activity;
    /**
     * Stays 0 if the connection throws before a status arrives, which skips the refresh branch.
     */
    int responseCode = 0;
    /**
     * Set only on 200, so a non-null body always comes from a successful response.
     */
    String responseBody;
    
    public SearchPatientsByUhidTask(Doctors_SearchbyUhidPatientListingActivity activity) {
        this.activity = activity;
    }
    
    protected Object doInBackground(final Object[] params) {
        final String[] array = (String[])params;
        try {
            final URL url = new URL(array[0]);
            final HttpURLConnection conn = (HttpURLConnection)url.openConnection();
            conn.setRequestProperty("Authorization", this.activity.loader.getAuthorization());
            this.responseCode = conn.getResponseCode();
            if (this.responseCode == HttpURLConnection.HTTP_OK) {
                final InputStream response = conn.getInputStream();
                final String responseString = Doctors_SearchbyUhidPatientListingActivity.readStream(this.activity, response);
                Log.v("CatalogClient", this.responseBody = responseString);
            }
        }
        catch (MalformedURLException e) {
            e.printStackTrace();
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
        return null;
    }
    
    protected void onPostExecute(final Object result) {
        super.onPostExecute((String)result);
        // Cancelled first so the dialog closes on every outcome, including failures and empty
        // results.
        this.activity.progressDialog.cancel();
        if (this.responseCode == HttpURLConnection.HTTP_UNAUTHORIZED || this.responseCode == HttpURLConnection.HTTP_FORBIDDEN || this.responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
            // "p" is written before the token task starts, so it is set when that task runs.
            this.activity.pendingRequest = "p";
            final TokenRefreshTask2 tokenTask = new TokenRefreshTask2(this.activity);
            final StringBuilder builder = ViewUtils.newBuilder("");
            tokenTask.execute(new String[] { ViewUtils.buildUrl(this.activity.loader, builder, "refresh") });
        }
        if (this.responseBody != null) {
            Log.d("ServerResponse", this.responseBody);
            JSONObject responseJson = null;
            try {
                responseJson = new JSONObject(this.responseBody);
            }
            catch (JSONException e2) {
                e2.printStackTrace();
                return;
            }
            JSONArray pArray = null;
            try {
                pArray = responseJson.getJSONArray("SearchResults");
            }
            catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            try {
                // An array with no elements prints as "[]".
                if (String.valueOf(pArray).equals("[]")) {
                    Log.d("LstData", String.valueOf(this.activity.patientItems));
                    Toast.makeText(this.activity.getApplicationContext(), "No patients found", Toast.LENGTH_LONG).show();
                    // Goes back to the search screen with the user's six identity extras only; no
                    // patient fields are passed, and this screen is finished.
                    final Intent i = new Intent(this.activity.getApplicationContext(), Doctors_SearchPatients.class);
                    i.putExtra("FirstName", this.activity.firstName);
                    i.putExtra("Employee_ID", this.activity.employeeId);
                    i.putExtra("DoctorID", this.activity.doctorId);
                    i.putExtra("UserID", this.activity.userId);
                    i.putExtra("AppUserID", this.activity.appUserId);
                    i.putExtra("Mobile", this.activity.mobile);
                    this.activity.startActivity(i);
                    this.activity.finish();
                }
                else {
                    Log.d("ParentArray", String.valueOf(pArray));
                    Log.d("ParentArrayLength", String.valueOf(pArray.length()));
                    for (int counter = 0; counter < pArray.length(); ++counter) {
                        JSONObject l = null;
                        l = pArray.getJSONObject(counter);
                        final PatientRecord2 record = new PatientRecord2();
                        // Server key "Asterid" fills uhid; JSON keys are case-sensitive, so
                        // "Encid", "Regid" and "Visitdate" must match the response exactly.
                        record.uhid = l.getString("Asterid");
                        record.patientName = l.getString("Name");
                        record.gender = l.getString("Gender");
                        record.age = l.getString("Age");
                        record.bedNo = l.getString("BedNo");
                        record.visitDate = l.getString("Visitdate");
                        record.visitType = l.getString("VisitType");
                        l.getString("ConsultantName");
                        record.encId = l.getString("Encid");
                        record.encNo = l.getString("EncNo");
                        record.regId = l.getString("Regid");
                        record.status = l.getString("Status");
                        // Records are appended without clearing patientItems.
                        this.activity.patientItems.add(record);
                    }
                    this.activity.patientList.setVisibility(View.VISIBLE);
                    this.activity.logoImage = (ImageView)this.activity.findViewById(R.id.icon);
                    this.activity.getResources();
                    // The adapter wraps patientItems itself, so additions to that list show after
                    // notifyDataSetChanged.
                    this.activity.helperState = new PatientSearchAdapter(this.activity, (ArrayList)this.activity.patientItems);
                    this.activity.patientList.setAdapter(this.activity.helperState);
                    this.activity.helperState.notifyDataSetChanged();
                    Log.d("LstData", String.valueOf(this.activity.patientItems));
                    if (!this.activity.patientItems.isEmpty()) {
                        // The listener receives this task, not the activity, and is attached only
                        // when there is at least one row.
                        this.activity.patientList.setOnItemClickListener(new UhidPatientItemClickListener(this));
                    }
                }
            }
            catch (JSONException e3) {
                // A malformed entry ends the loop; records already added stay in patientItems, but
                // the list is not made visible or bound.
                Log.d("Test", "3");
                Log.d("ErrorMessage", String.valueOf(e3));
            }
        }
    }
}
