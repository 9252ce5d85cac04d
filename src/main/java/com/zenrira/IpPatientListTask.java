/*
 * Fetches the in-patient list, rebuilds the activity's patient rows and list view, and starts a
 * token refresh on an auth or server error. doInBackground sends a request to params[0] with the
 * session's Authorization header and keeps the status in responseCode and the body in response.
 * onPostExecute, on the UI thread, clears activity.patients and parses IPPatients into
 * PatientRecord3 objects. It then shows the total and wires click handlers and a new
 * PatientListAdapter2 onto the list.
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
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class IpPatientListTask extends AsyncTask{
    final IpPatientListingActivity activity;
    String response;
    /**
     * Stays 0 when the connection fails before a status arrives, so no refresh is started in that
     * case.
     */
    int responseCode = 0;

    public IpPatientListTask(IpPatientListingActivity activity) {
        this.activity = activity;
    }
    @Override
    protected Void doInBackground(Object[] params) {

        // Only the first parameter is used, as the full request URL; no method is set, so
        // HttpURLConnection sends a GET.
        String[] args = {(String) params[0]};
        HttpURLConnection httpURLConnection = null;
        try {
            httpURLConnection = (HttpURLConnection) new URL(args[0]).openConnection();
            httpURLConnection.setRequestProperty("Authorization", activity.session.getAuthorization());
            responseCode = httpURLConnection.getResponseCode();
            Log.d("ResponseCode", String.valueOf(responseCode));
            String responseMessage = HttpURLConnection.HTTP_OK+"";
            Log.d("ResponseCode", String.valueOf(responseMessage));

            Log.d("ResponseCode", "HttpOk");
            // For 401, 403 or 500, getInputStream throws IOException, so response stays null and
            // only the refresh runs in onPostExecute.
            response = IpPatientListingActivity.readResponseBody(this.activity, httpURLConnection.getInputStream());
            Log.v("CatalogClient", response);

        } catch (MalformedURLException e) {

            e.printStackTrace();
        } catch (IOException e) {

            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object s) {
        super.onPostExecute((String) s);

        // A 401, 403 or 500 response starts a token refresh against the "refresh" endpoint, after
        // setting pendingRequest to "d". The body is still handled below if one was read.
        if(responseCode == HttpURLConnection.HTTP_UNAUTHORIZED || responseCode == HttpURLConnection.HTTP_FORBIDDEN || responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
            activity.pendingRequest = "d";
            new TokenRefreshTask10(this.activity).execute(new String[]{("" + ViewUtils.buildUrl(this.activity.session, ViewUtils.newBuilder(""), "refresh"))});
        }
        if (response != null) {
            Log.d("Result", response);

            // Cleared before parsing, so the rows reflect only this response; a later parse
            // failure leaves the list empty or partly filled.
            activity.patients.clear();
            try {
                // Convert String to json object
                activity.drJson = new JSONObject(response);
            } catch (JSONException e) {
                // On failure drJson keeps whatever it held before this call, and the array read
                // next may come from that earlier object.
                e.printStackTrace();
            }

            try {
                if (activity.drJson != null) {
                    activity.myPatientsArray = activity.drJson.getJSONArray("IPPatients");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // For example, a 12-element array gives 12.
            activity.myPatientsCount = activity.myPatientsArray != null ? activity.myPatientsArray.length() : 0;
            Log.d("MyDatasize", String.valueOf(activity.myPatientsCount));


            try {
                if (activity.myPatientsArray != null) {
                    // getString throws JSONException when a key is missing, which ends the loop
                    // and skips the view setup below, while records added before that stay in
                    // patients. For example, if the third record lacks RegId, two records remain
                    // but the list view is not updated.
                    for (int i = 0; i < activity.myPatientsArray.length(); i++) {
                        // Store each json item in variable
                        JSONObject jsonObject = activity.myPatientsArray.getJSONObject(i);

                        PatientRecord3 patientRecord = new PatientRecord3();
                        patientRecord.patientName = jsonObject.getString("Name");
                        patientRecord.uhid = jsonObject.getString("AsterID");

                        patientRecord.gender = jsonObject.getString("Gender");
                        patientRecord.age = jsonObject.getString("Age");
                        patientRecord.bedNo = jsonObject.getString("BedNo");
                        patientRecord.encId = jsonObject.getString("EncID");
                        patientRecord.encNo = jsonObject.getString("EncNo");
                        patientRecord.regId =  jsonObject.getString("RegId");
                        patientRecord.statusId = jsonObject.getString("EncStatus");
                        // The row's doctor is the logged-in doctor, from the activity, not from the response.
                        patientRecord.doctorName = activity.firstName;
                        activity.patients.add(patientRecord);

                    }

                }
                activity.numberLayout.setVisibility(View.VISIBLE);
                activity.totalNumberText.setText("Total In-patients  : "+activity.patients.size());
                activity.patientsLayout.setVisibility(View.VISIBLE);

                activity. patientListView = (ListView)activity.findViewById(R.id.lv);

                activity.logoImage = (ImageView)activity.findViewById(R.id.icon);
                // With no rows, taps go to NoPatientsItemClickListener; otherwise taps and long
                // presses get row handlers.
                if ((activity.patients.isEmpty())) {
                    activity.patientListView.setOnItemClickListener(new NoPatientsItemClickListener(this));
                }
                else {
                    activity.patientListView.setOnItemClickListener(new PatientItemClickListener(this));

                    activity.patientListView.setOnItemLongClickListener(new ItemLongClickListener(this));


                }

                Resources r = activity.getResources();
                // A new adapter over the same patients list is made and set on the view on every
                // run.
                activity.patientListAdapter = new PatientListAdapter2(activity, (ArrayList) activity.patients, r);
                activity. patientListView.setAdapter(activity.patientListAdapter);
                activity.patientListAdapter.notifyDataSetChanged();

            }  catch (JSONException e) {
                e.printStackTrace();
            }

        }


    }
}
