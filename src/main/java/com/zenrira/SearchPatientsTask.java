/*
 * Looks up patients with the search URL the activity built and opens the menu for the first match,
 * or returns to the search screen when nothing matches. doInBackground sends a GET with the
 * session Authorization header and keeps the body only for status 200. onPostExecute closes the
 * progress dialog, starts a session refresh on 401, 403 or 500, and otherwise parses
 * "SearchResults". The first result's fields are copied into the activity, which then opens the IP
 * or OP patient menu.
 */
package com.zenrira;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchPatientsTask extends AsyncTask<String, Void, String> {

    /**
     * Set only when the server answers 200; stays null for any other status or a network failure.
     */
    String response;
    final Doctors_SearchbyMobilePatientListingActivity activity;
    /**
     * Stays 0 if the request fails before a status arrives, and 0 matches none of the refresh
     * codes below.
     */
    int statusCode = 0;

    protected String doInBackground(String... urls) {


        try {
            String url = urls[0];

            URL Url = new URL(url);
            int code=0;
            HttpURLConnection connection = (HttpURLConnection) Url.openConnection();
            connection.setRequestProperty("Authorization",  activity.sessionHelper.getAuthorization());
            code = connection.getResponseCode();
            statusCode = code;
            if (code == HttpURLConnection.HTTP_OK) {

                InputStream responseStream = connection.getInputStream();
                response = Doctors_SearchbyMobilePatientListingActivity.readStream(activity, responseStream);

                Log.v("CatalogClient", response);
            }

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
        // Cancelled before any other check, so the dialog closes on every outcome, including
        // failures.
        activity.progressDialog.cancel();

        if (statusCode == HttpURLConnection.HTTP_UNAUTHORIZED || statusCode == HttpURLConnection.HTTP_FORBIDDEN
                || statusCode == HttpURLConnection.HTTP_INTERNAL_ERROR)
        {
            // Marks a pending request for SessionLoginTask and asks the refresh endpoint for a new
            // session; response is null for these codes, so nothing further runs here.
            activity.pendingRequest = "p";
            AsyncTask refreshTask = new SessionLoginTask(activity);
            refreshTask.execute(new String[]{"" + activity.sessionHelper.getBaseUrl() + "refresh"});
        }

        if (response != null) {
            Log.d("ServerResponse", response);

            JSONObject jsonObject = null;

            // A body that is not JSON, or that has no "SearchResults" key, ends the load without a
            // message.
            try {
                jsonObject = new JSONObject(response);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }

            JSONArray jsonArray = null;

            try {
                jsonArray = jsonObject.getJSONArray("SearchResults");
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }

            try {
                // String.valueOf gives "[]" only for an empty array (a missing array has already
                // ended the load), so only an empty result shows "No patients found".
                if(String.valueOf(jsonArray).equals("[]")){
                    Log.d("LstData", String.valueOf(activity.patients));


                    Toast.makeText(activity.getApplicationContext(),"No patients found",Toast.LENGTH_LONG).show();
                    // Sends the user back to Doctors_SearchPatients with their identity extras and
                    // finishes this screen.
                    Intent startOpMenu = new Intent(activity.getApplicationContext(), Doctors_SearchPatients.class);
                    startOpMenu.putExtra("FirstName",activity.firstName);
                    startOpMenu.putExtra("Employee_ID",activity.employeeId);
                    startOpMenu.putExtra("DoctorID",activity.doctorId);
                    startOpMenu.putExtra("UserID",activity.userId);
                    startOpMenu.putExtra("AppUserID",activity.appUserId);
                    startOpMenu.putExtra("Mobile",activity.mobile);
                    activity.startActivity(startOpMenu);
                    activity.finish();

                }else {
                    Log.d("ParentArray", "" + jsonArray);


                    Log.d("ParentArrayLength", "" + jsonArray.length());

                    // The results come newest first: the menu of the patient's latest visit opens.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObj = jsonArray.getJSONObject(i);

                        // The field names do not all follow the keys: patientPhone receives
                        // Visitdate, admissionDate VisitType, ward ConsultantName and bloodGroup
                        // Status.
                        activity.uhid = jsonObj.getString("Asterid");
                        activity.patientName = jsonObj.getString("Name");
                        activity.gender = jsonObj.getString("Gender");
                        activity.age = jsonObj.getString("Age");
                        activity.bedNo = jsonObj.getString("BedNo");
                        activity.patientPhone = jsonObj.getString("Visitdate");
                        activity.admissionDate = jsonObj.getString("VisitType");
                        activity.ward = jsonObj.getString("ConsultantName");
                        activity.encId = jsonObj.getString("Encid");
                        activity.encNo = jsonObj.getString("EncNo");
                        activity.regId = jsonObj.getString("Regid");
                        activity.bloodGroup = jsonObj.getString("Status");

                        // Status "1" or VisitType "I" selects the IP menu; for example, Status "0"
                        // with VisitType "O" opens the OP menu.
                        if(activity.bloodGroup.equals("1") || activity.admissionDate.equals("I")){

                            Doctors_SearchbyMobilePatientListingActivity.openIpPatientMenu(activity);
                        }else{
                            Doctors_SearchbyMobilePatientListingActivity.openOpPatientMenu(activity);
                        }
                        // Stops after the first element, so later results are never read.
                        break;

                    }
                }



            } catch (JSONException e) {
                // A missing key is only logged; fields already copied from that element stay in
                // the activity and no menu opens.
                Log.d("Test", "3");
                Log.d("ErrorMessage", ""+e);
            }

        }
    }

    public SearchPatientsTask(Doctors_SearchbyMobilePatientListingActivity activity){
        this.activity =  activity;
    }
}
