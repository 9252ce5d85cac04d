/*
 * Fetches the speciality in-patient list in the background and rebuilds the patient list screen
 * from it. doInBackground sends a GET with the session's Authorization header and keeps the status
 * and body in fields. onPostExecute first empties the current list. On 401, 403 or 500 it starts a
 * token refresh through TokenRefreshTask10 with pendingRequest "i". It then turns the "IPPatients"
 * array into PatientRecord3 rows, shows the count and list layouts, binds a new
 * PatientListAdapter2 and picks item listeners by whether any patients came back.
 */
package com.zenrira;

import android.content.res.Resources;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import common.util.text.builder.ViewUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class IpPatientListTask2 extends AsyncTask<String, Void, String> {
    /**
     * 0 until a status is read, and it stays 0 if the connection fails first.
     */
    int responseCode = 0;
    final IpPatientListingActivity activity;

    @Override
    protected String doInBackground(String... urls) {
        try {
            URL url = new URL(urls[0]);
            HttpURLConnection httpcon = (HttpURLConnection) url.openConnection();
            httpcon.setRequestProperty("Authorization", activity.session.getAuthorization());

            responseCode = httpcon.getResponseCode();

            Log.d("ResponseCode", String.valueOf(responseCode));


            Log.d("ResponseCode", String.valueOf(HttpURLConnection.HTTP_OK));
            String responseMessage = "HttpOk";
            Log.d("ResponseCode", responseMessage);

            // getInputStream throws for 4xx and 5xx statuses, so response stays null;
            // onPostExecute then only clears the list and, for the three refresh codes, starts a
            // refresh.
            InputStream inputStream = httpcon.getInputStream();
            // Read the whole response body as a string.
            response = IpPatientListingActivity.readResponseBodyAlt(activity, inputStream);


            Log.v("CatalogClient", response);

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Always returns null; the body travels in the response field.
        return null;
    }


    String response;

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // Clearing and notifying the old adapter first means a failed request shows an empty list
        // rather than the previous patients.
        activity.patients.clear();
        if (activity.patientListAdapter != null) {
            activity.patientListAdapter.notifyDataSetChanged();
        }

        if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED || responseCode == HttpURLConnection.HTTP_FORBIDDEN || responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
            activity.pendingRequest = "i";
            String[] urls = new String[1];
            StringBuilder builder = ViewUtils.newBuilder("");
            // The refresh URL is built from the session and the path segment "refresh".
            urls[0] = ViewUtils.buildUrl(activity.session, builder, "refresh");
            new TokenRefreshTask10(activity).execute(urls);
        }
        if (response != null) {
            Log.d("Result", response);
            try {
                activity.patientJson = new JSONObject(response);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                if (activity.patientJson != null) {
                    activity.specialityPatientsArray = activity.patientJson.getJSONArray("IPPatients");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The count is 0 when no array was found; for example, an array of three entries gives
            // 3.
            activity.specialityPatientsCount = activity.specialityPatientsArray != null ? activity.specialityPatientsArray.length() : 0;
            Log.d("MyDatasize1", String.valueOf(activity.specialityPatientsCount));
            try {
                if (activity.specialityPatientsArray != null) {
                    // Each row must carry all ten keys. A missing key throws JSONException, which
                    // skips the layout steps below, so the rows read before it stay in patients
                    // but no count or adapter is shown.
                    for (int i = 0; i < activity.specialityPatientsArray.length(); i++) {
                        JSONObject obj = activity.specialityPatientsArray.getJSONObject(i);
                        PatientRecord3 patientRecord = new PatientRecord3();
                        patientRecord.patientName = obj.getString("Name");
                        patientRecord.uhid = obj.getString("AsterID");
                        patientRecord.gender = obj.getString("Gender");
                        patientRecord.age = obj.getString("Age");
                        patientRecord.bedNo = obj.getString("BedNo");
                        patientRecord.encId = obj.getString("EncID");
                        patientRecord.encNo = obj.getString("EncNo");
                        patientRecord.regId = obj.getString("RegId");
                        patientRecord.statusId = obj.getString("EncStatus");
                        patientRecord.doctorName = obj.getString("Doctor");
                        activity.patients.add(patientRecord);

                    }

                }
                activity.numberLayout.setVisibility(View.VISIBLE);
                // For example, three rows read produce "Total Speciality IPs  : 3".
                activity.totalNumberText.setText("Total Speciality IPs  : " + activity.patients.size());
                activity.patientsLayout.setVisibility(View.VISIBLE);

                Log.d("Size", String.valueOf(activity.patients.size()));
                activity.patientListView = (ListView) activity.findViewById(R.id.lv);
                activity.logoImage = (ImageView) activity.findViewById(R.id.icon);

                // A non-empty list gets open-on-click and long-press listeners, while an empty
                // list gets a placeholder click listener; each listener is given this task.
                if (!activity.patients.isEmpty()) {
                    activity.patientListView.setOnItemClickListener(new PatientItemClickListener3(this));
                    activity.patientListView.setOnItemLongClickListener(new DischargeLongClickListener(this));
                } else {
                    activity.patientListView.setOnItemClickListener(new EmptyListClickListener(this));
                }


                Resources res = activity.getResources();
                // The new adapter is stored on the activity; it is the one that the next load
                // notifies after clearing patients.
                activity.patientListAdapter = new PatientListAdapter2(activity, (ArrayList) activity.patients, res);
                activity.patientListView.setAdapter(activity.patientListAdapter);
                activity.patientListAdapter.notifyDataSetChanged();


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public IpPatientListTask2(IpPatientListingActivity activity) {
        this.activity = activity;
    }
}
