/*
 * Loads the patients in one discharge status for the listing screen and shows them. doInBackground
 * sends a GET with the stored Authorization header and records the status code and body.
 * onPostExecute, on the UI thread, starts a ListingTokenTask on a 401, 403 or 500. If a body
 * arrived, it rebuilds screen.patients from the DSStatusWiseIPList array, writes the header line
 * with the count and the first patient's benchmark time, and binds a new PatientAdapter. The
 * parsed object, the array and the count are also stored in the screen's fields.
 */
package com.zenrira.Mis;

import android.content.res.Resources;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.zenrira.R;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PatientListTask extends AsyncTask {
    final MisPatientListingActivity screen;
    String response;
    /**
     * Stays 0 if no status line was read, so no refresh is started.
     */
    int responseCode = 0;

    public PatientListTask(MisPatientListingActivity mainScreen) {

        screen = mainScreen;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The request URL must be at index 0; callers pass a single-element String array.
        String[] request = (String[]) params;

        try {
            URL url = new URL(request[0]);
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.setRequestProperty("Authorization", screen.helper.getAuthorization());
            responseCode = con.getResponseCode();
            Log.d("ResponseCode", String.valueOf(responseCode));
            Log.d("ResponseCode", String.valueOf(HttpURLConnection.HTTP_OK));
            Log.d("ResponseCode", "HttpOk");
            // getInputStream throws IOException for error statuses, so response stays null for
            // 401, 403 and 500.
            response = screen.readResponse(con.getInputStream());
            Log.v("CatalogClient", response);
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
        // For these codes response is null, so the list below is left as it was until the rerun
        // started by ListingTokenTask redraws it.
        if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED || responseCode == HttpURLConnection.HTTP_FORBIDDEN || responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
            // Setting pendingRequest to "d" makes ListingTokenTask rerun the patient list request once
            // the new token is saved.
            screen.pendingRequest = "d";
            ListingTokenTask task = new ListingTokenTask(screen);
            task.execute(new String[]{screen.helper.getBaseUrl() + "refresh"});

        }
        if (response != null) {
            Log.d("Result", response);
            // Cleared before parsing, so a body that is not JSON or lacks the array leaves an
            // empty list.
            screen.patients.clear();
            try {
                screen.responseObject = new JSONObject(response);
            } catch (JSONException e) {
                // Set to null so the array lookup below is skipped instead of reading a stale
                // object.
                screen.responseObject = null;
                e.printStackTrace();
            }

            try {
                screen.patientsArray = screen.responseObject != null ? screen.responseObject.getJSONArray("DSStatusWiseIPList") : null;
            } catch (JSONException e) {
                screen.patientsArray = null;
                e.printStackTrace();
            }
            // The count is 0 when the array is missing.
            screen.patientCount = screen.patientsArray != null ? screen.patientsArray.length() : 0;
            Log.d("MyDatasize", String.valueOf(screen.patientCount));
            try {
                if (screen.patientsArray != null) {
                    for (int i = 0; i < screen.patientsArray.length(); i++) {
                        JSONObject c = screen.patientsArray.getJSONObject(i);
                        PatientRecord patient = new PatientRecord();
                        // Every key is required; a missing one throws JSONException, which skips
                        // all the screen updates below and leaves the patients parsed so far.
                        patient.uhid = c.getString("ASTERID");
                        patient.name = c.getString("NAME");
                        patient.doctor = c.getString("DOCTOR");
                        patient.payer = c.getString("PAYER");
                        patient.ward = c.getString("WARDNAME");
                        patient.bedNo = c.getString("BEDNO");
                        patient.encId = c.getString("ENCID");
                        patient.statusTime = c.getString("STATUSTIME");
                        patient.benchmarkTime = c.getString("BENCHMARKTIME");
                        // PatientAdapter shows this name when the record's doctor is null.
                        patient.doctorName = screen.firstName;
                        screen.patients.add(patient);
                    }
                }
                // Update the list with the content of the JSON response
                screen.numberLayout.setVisibility(View.VISIBLE);
                // The header uses the first patient's benchmark time, or "" when there are none;
                // e.g. "Insurance Clearance" with two patients and "45" gives "Pending for
                // Insurance Clearance : 2 ( Benchmark time : 45 )".
                String benchmarkTime = screen.patients.isEmpty() ? "" : ((PatientRecord) screen.patients.get(0)).benchmarkTime;
                if (screen.status.equals("Insurance Clearance")) {
                    screen.totalNumberView.setText(new StringBuilder().append("Pending for " + screen.status + " : " + screen.patients.size() + " ( Benchmark time : " + benchmarkTime + " )").toString());
                } else {
                    screen.totalNumberView.setText(new StringBuilder().append("Total " + screen.status + " : " + screen.patients.size() + " ( Benchmark time : " + benchmarkTime + " )").toString());
                }
                screen.listLayout.setVisibility(View.VISIBLE);
                screen.listView = (ListView) screen.findViewById(R.id.lv);
                screen.imageView = (ImageView) screen.findViewById(R.id.icon);
                // No click listener is set without patients, because the single empty-state row
                // has no record behind it.
                if (!screen.patients.isEmpty())
                    screen.listView.setOnItemClickListener(new PatientItemClickListener(this));
                Resources res = screen.getResources();
                // The adapter is given screen.patients itself, the same list the click listener
                // indexes.
                screen.adapter = new PatientAdapter(screen, (ArrayList) screen.patients, res);
                screen.listView.setAdapter(screen.adapter);
                screen.adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }


}
