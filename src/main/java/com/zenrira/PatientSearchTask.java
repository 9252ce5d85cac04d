/*
 * Runs a patient search request off the UI thread and turns the reply into a clickable patient
 * list, or sends the user back to the search screen when nothing matches. doInBackground keeps the
 * status code in a field, and also the body, but only for a 200 reply; its own return value is
 * always null. onPostExecute closes the progress dialog and starts a token refresh for 401, 403 or
 * 500. It then parses SearchResults into PatientRecord2 items, appends them to activity.patients
 * and shows them through PatientSearchAdapter.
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
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PatientSearchTask extends AsyncTask<String, Void, String> {

        /**
         * responseCode begins at 0, which matches none of the refresh codes when no status is
         * received.
         */
        public PatientSearchTask(Doctors_SearchbyNamePatientListingActivity activity) {
            responseCode = 0;
            this.activity = activity;
        }

        @Override
        protected String doInBackground(String... urls) {
            try {
                URL obj = new URL(urls[0]);
                HttpURLConnection urlConnection = (HttpURLConnection) obj.openConnection();
                urlConnection.setRequestProperty("Authorization", activity.sessionHelper.getAuthorization());

                responseCode = urlConnection.getResponseCode();
                // Only a 200 reply has its body read. For any other code, response stays null and
                // onPostExecute does nothing after the refresh check.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    Log.v("CatalogClient", response = Doctors_SearchbyNamePatientListingActivity.readStream(activity, urlConnection.getInputStream()));

                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.d("Result", String.valueOf(response));
            // Closed before any branching, so the dialog goes away on success, on an empty result
            // and on a failed request alike.
            activity.progressDialog.cancel();
            // On these codes a new token is requested, and pendingRequest is set to "p" first.
            // response is null here, so nothing else runs.
            if(responseCode == HttpURLConnection.HTTP_UNAUTHORIZED||responseCode == HttpURLConnection.HTTP_FORBIDDEN||responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR) /* unauthorized, forbidden or server error */
            {
                /*Fetch new token */
               activity.pendingRequest= "p";
                new PatientSearchRefreshTask( activity)
                        .execute(new String[]{ViewUtils.buildUrl(activity.sessionHelper, ViewUtils.newBuilder(""), "refresh")});
            }

            if(response != null){
                Log.d("ServerResponse", response);
                // Both start null. A reply that is not a JSON object leaves searchObject null, so
                // the lookup below is skipped and the no-patients branch runs.
                JSONArray parentArray = null;
                JSONObject searchObject = null;
                 try {
                    searchObject = new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    // A missing SearchResults key throws, is printed, and leaves parentArray null,
                    // which also leads to the no-patients path.
                    if (searchObject != null) parentArray = searchObject.getJSONArray("SearchResults");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try{
                    // An empty result is detected by the array's string form, "[]", or a missing
                    // array. The user then gets a toast, the search screen is reopened, and this
                    // screen is finished.
                    if(parentArray == null || String.valueOf(parentArray).equals("[]"))
                    {
                        /*no patients found*/
                        Log.d("LstData", String.valueOf(activity.patients));
                        Toast.makeText(activity, "No patients found", Toast.LENGTH_LONG).show();
                        Intent intent;
                            // The user's name, IDs and mobile number are passed on as extras to
                            // the reopened search screen.
                            intent = new Intent(activity.getApplicationContext(), Doctors_SearchPatients.class);
                        intent.putExtra("FirstName", activity.firstName);
                        intent.putExtra("Employee_ID", activity.employeeId);
                        intent.putExtra("DoctorID", activity.doctorId);
                        intent.putExtra("UserID", activity.userId);
                        intent.putExtra("AppUserID", activity.appUserId);
                        intent.putExtra("Mobile", activity.mobile);
                        intent.putExtra("AppUserID", activity.appUserId);
                        activity.startActivity(intent); //go back to Doctors_SearchPatients activity
                        // Finishing this screen after starting the search screen removes the empty
                        // listing from the back stack.
                        activity.finish();
                    }
                    else
                    {
                        Log.d("ParentArray", String.valueOf(parentArray));
                        Log.d("ParentArrayLength", String.valueOf(parentArray.length()));
                        // Each item must have every key read below. A missing key throws
                        // JSONException, caught at the end, which leaves the earlier items in
                        // activity.patients but no adapter set.
                        for (int i = 0; i < parentArray.length(); i++) {
                            JSONObject c = parentArray.getJSONObject(i);
                            PatientRecord2 patientsearchresult = new PatientRecord2();
                            // The server's Asterid key is stored as the record's uhid.
                            patientsearchresult.uhid = c.getString("Asterid");
                            patientsearchresult.patientName = c.getString("Name");
                            patientsearchresult.gender = c.getString("Gender");
                            patientsearchresult.age = c.getString("Age");
                            patientsearchresult.bedNo = c.getString("BedNo");
                            patientsearchresult.visitDate = c.getString("Visitdate");
                            patientsearchresult.visitType = c.getString("VisitType");
                            // ConsultantName is read but not stored; the read still throws if the
                            // key is absent.
                            c.getString("ConsultantName");
                            patientsearchresult.encId = c.getString("Encid");
                            patientsearchresult.encNo = c.getString("EncNo");
                            patientsearchresult.regId = c.getString("Regid");
                            patientsearchresult.status = c.getString("Status");
                            // Items are appended to the existing list, which is not cleared here.
                            activity.patients.add(patientsearchresult);
                        }
                        // The list view is made visible only after every item has parsed.
                        activity.patientListView.setVisibility(View.VISIBLE);
                        activity.logoImage = (ImageView) activity.findViewById(R.id.icon);
                        // The adapter wraps activity.patients itself and is kept on the activity
                        // as loader.
                        activity.loader = new PatientSearchAdapter(activity, (ArrayList) activity.patients);
                        activity.patientListView.setAdapter(activity.loader);

                        activity.loader.notifyDataSetChanged();
                        Log.d("LstData", String.valueOf(activity.patients));
                        // The click listener, which receives this task rather than the activity,
                        // is attached only when the list holds patients.
                        if (!activity.patients.isEmpty())
                        {
                            activity.patientListView.setOnItemClickListener(new PatientListItemClickListener(this));
                        }
                    }
                }
                catch (JSONException e)
                {
                    // A JSON error in the loop is only logged; the dialog is already closed and
                    // the list view is left as it was.
                    Log.d("Test", "3");
                    Log.d("ErrorMessage", String.valueOf(e));
                }
            }
        }

    /**
     * Written by doInBackground and read by onPostExecute on the UI thread.
     */
    final Doctors_SearchbyNamePatientListingActivity activity;
    int responseCode;

    String response;
}
