/*
 * Loads a patient's provisional diagnoses over HTTP and lists them, or moves on to the case sheet
 * when there are none. doInBackground reads the body into a field, sending no Authorization header
 * and keeping no status code. onPostExecute parses "ProvDiagnosis" on the UI thread. An empty
 * array shows a toast, starts Others_NameSearch_CaseSheetActivity with the patient's details and
 * the activity's records, and finishes this screen. Otherwise each entry becomes a VitalsRecord
 * added to the activity's items and shown with PrescriptionNotesAdapter.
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

public class ProvisionalDiagnosisLoadTask extends AsyncTask
{
    final Others_NameSearch_ProvisionalDiagnosisActivity activity;
    /**
     * Null unless the body was read; null makes onPostExecute do nothing.
     */
    String responseBody;
    
    public ProvisionalDiagnosisLoadTask(Others_NameSearch_ProvisionalDiagnosisActivity activity) {
        this.activity = activity;
    }
    
    protected Object doInBackground(final Object[] params) {
        // The whole params array is cast, so execute must be given a String[]; only its first URL
        // is used.
        final String[] array = (String[])params;
        try {
            final URL url = new URL(array[0]);
            final HttpURLConnection conn = (HttpURLConnection)url.openConnection();
            // The status is only logged; for error statuses getInputStream below throws
            // IOException, leaving responseBody null.
            Log.d("ResponseCode", String.valueOf(conn.getResponseCode()));
            Log.d("ResponseCode", String.valueOf(200));
            Log.d("ResponseCode", "HttpOk");
            final InputStream response = conn.getInputStream();
            final String responseString = Others_NameSearch_ProvisionalDiagnosisActivity.readStream(this.activity, response);
            Log.v("CatalogClient", this.responseBody = responseString);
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
        if (this.responseBody != null) {
            Log.d("Result", this.responseBody);
            try {
                this.activity.jsonObject = new JSONObject(this.responseBody);
            }
            catch (JSONException e2) {
                e2.printStackTrace();
                return;
            }
            try {
                this.activity.jsonArray = this.activity.jsonObject.getJSONArray("ProvDiagnosis");
            }
            catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            try {
                // Empty-array test through its "[]" text form.
                if (String.valueOf(this.activity.jsonArray).equals("[]")) {
                    Log.d("Test", "0");
                    Toast.makeText(this.activity.getApplicationContext(), "Provisional diagnosis is not yet entered", Toast.LENGTH_LONG).show();
                    // Besides Patient_Name and DoctorID, this intent also carries fullPatientName
                    // under PatientName and drId under DrID.
                    final Intent caseSheetIntent = new Intent(this.activity.getApplicationContext(), Others_NameSearch_CaseSheetActivity.class);
                    caseSheetIntent.putExtra("Patient_Name",this.activity.patientName);
                    caseSheetIntent.putExtra("Age",this.activity.age);
                    caseSheetIntent.putExtra("Gender",this.activity.gender);
                    caseSheetIntent.putExtra("Uhid",this.activity.uhid);
                    caseSheetIntent.putExtra("Bed_No",this.activity.bedNo);
                    caseSheetIntent.putExtra("Employee_ID",this.activity.employeeId);
                    caseSheetIntent.putExtra("FirstName",this.activity.firstName);
                    caseSheetIntent.putExtra("DoctorID",this.activity.doctorId);
                    caseSheetIntent.putExtra("UserID",this.activity.userId);
                    caseSheetIntent.putExtra("EncNo",this.activity.encNo);
                    caseSheetIntent.putExtra("EncId",this.activity.encId);
                    caseSheetIntent.putExtra("DrID",this.activity.drId);
                    caseSheetIntent.putExtra("PatientName",this.activity.fullPatientName);
                    final Bundle mBundleNew = new Bundle();
                    // records goes into a Bundle under "ARRAYLIST", and that Bundle into the
                    // intent under "BUNDLE"; putSerializable needs its contents to be Serializable
                    // when the intent is parcelled.
                    mBundleNew.putSerializable("ARRAYLIST", this.activity.records);
                    caseSheetIntent.putExtra("BUNDLE", mBundleNew);
                    this.activity.startActivity(caseSheetIntent);
                    // Finishing after startActivity means Back from the case sheet does not return
                    // to this empty screen.
                    this.activity.finish();
                }
                else {
                    for (int counter = 0; counter < this.activity.jsonArray.length(); ++counter) {
                        JSONObject l = null;
                        l = this.activity.jsonArray.getJSONObject(counter);
                        // VitalsRecord's fields are reused: label holds the diagnosis text, value
                        // the creator, note the creation date.
                        final VitalsRecord diagnosis = new VitalsRecord();
                        diagnosis.label = l.getString("ProvisionalDiagnosis");
                        diagnosis.value = l.getString("CreatedBy");
                        diagnosis.note = l.getString("CreatedDate");
                        // Appended without clearing, so rows from earlier runs stay in items.
                        this.activity.items.add(diagnosis);
                    }
                    final ListView list = (ListView)this.activity.findViewById(R.id.lv_provisionaldiagnosis);
                    final Resources res = this.activity.getResources();
                    final PrescriptionNotesAdapter adapter = new PrescriptionNotesAdapter(this.activity, (ArrayList)this.activity.items, res);
                    list.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }
            catch (JSONException e3) {
                // A malformed entry stops the loop; entries already added stay in items, and the
                // adapter is not set.
                e3.printStackTrace();
            }
        }
    }

}
