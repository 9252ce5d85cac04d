/*
 * Saves a patient's vitals by POSTing to the URL it is given and, on a 2xx status, returns to the
 * outpatient patient menu with the patient and session values as extras. doInBackground records
 * the status in a field and reads the body. onPostExecute decides only from responseCode and
 * ignores that body. Statuses 401, 403 and 500 hand off to VitalsLoginTask with pendingRequest "d"
 * instead of reporting a result.
 */
package com.zenrira;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class VitalsSaveTask5 extends AsyncTask<String, Void, String> {

    // Saves vitals and returns to the patient menu

    final OPMgmt_VitalsActivity activity;
    /**
     * Stays 0 if the request fails before a status arrives, and 0 falls in the failure branch, so
     * the user sees the retry toast.
     */
    int responseCode = 0;


    VitalsSaveTask5(OPMgmt_VitalsActivity activity, BmiFocusListener2 ignored){
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String[] params) {

        // Returned as it is, a single space, when the body is empty or cannot be read.
        String responseJSON = " ";

        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(params[0]);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setDoOutput(true);
            urlConnection.setUseCaches(false);
            urlConnection.setConnectTimeout(10000);
            urlConnection.setReadTimeout(10000);
            urlConnection.setRequestProperty("Authorization", activity.helper.getAuthorization());
            urlConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            urlConnection.setRequestProperty("Accept","application/json; charset=UTF-8");
            urlConnection.setRequestMethod("POST");

            urlConnection.connect();
            responseCode = urlConnection.getResponseCode();
            StringBuilder sb = new StringBuilder();

            Log.d("Response Code", String.valueOf(responseCode));

                // Reading has its own try, so an error status, where getInputStream throws, is
                // logged as a buffer error while responseCode is already stored.
                try {
                    BufferedReader br=new BufferedReader(new InputStreamReader(urlConnection.getInputStream(),"utf-8"));
                    String line = null;
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }
                    br.close();
                    // writing response data
                    if(sb.length() != 0)
                        responseJSON = sb.toString();

                } catch (Exception ex) {
                    Log.e("_TAG", "Buffer Error: " + ex.getMessage());
                }
        }
        catch(MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (urlConnection != null) {
                // Runs on every path, exceptions included, once the connection object exists.
                urlConnection.disconnect();
            }
        }
        return responseJSON;
    }

    @Override
    protected void onPostExecute(String result) {

        // These statuses start a token refresh with pendingRequest "d"; the refresh sends the vitals
        // again.
        if(responseCode == HttpURLConnection.HTTP_UNAUTHORIZED || responseCode == HttpURLConnection.HTTP_FORBIDDEN || responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
            activity.pendingRequest = "d";
            VitalsLoginTask vitalsVolleyTaskLoginTask = new VitalsLoginTask(activity);
            vitalsVolleyTaskLoginTask.execute(new String[]{activity.helper.getBaseUrl() + "refresh"});
            return;
        }

        // The refresh check has to come first, because 500 also fails this range test and would
        // otherwise show the failure toast instead of refreshing; e.g. 404 or 0 stops here, while
        // 204 goes on.
        if(responseCode < 200 || responseCode >= 300) {
            Toast.makeText(activity, "Save failed, please try again", Toast.LENGTH_SHORT).show();
            return;
        }

        Toast.makeText(activity, "Saved Successfully", Toast.LENGTH_SHORT).show();

        // Reached only for statuses 200 to 299. The extras rebuild the patient context from the
        // vitals screen's own fields, e.g. DoctorID comes from drId and Uhid from uHID.
        Intent i = new Intent(activity.getApplicationContext(), OPMgmt_PatientMenuActivity.class);
        i.putExtra("Patient_Name", activity.patientName);
        i.putExtra("Age", activity.age);
        i.putExtra("Gender", activity.gender);
        i.putExtra("Uhid", activity.uHID);
        i.putExtra("Bed_No", activity.bedNo);
        i.putExtra("Employee_ID", activity.employeeId);
        i.putExtra("FirstName", activity.firstName);
        i.putExtra("DoctorID", activity.drId);
        i.putExtra("UserID", activity.userId);
        i.putExtra("EncNo", activity.encNo);
        i.putExtra("EncId", activity.encId);
        i.putExtra("RegId", activity.rgId);
        i.putExtra("SpecDr", activity.specialistDr);
        i.putExtra("AppUserID", activity.appUserId);
        i.putExtra("Mobile", activity.mob);
        activity.startActivity(i);
        activity.overridePendingTransition(R.anim.slid_from_left, R.anim.slid_to_right);
        // Finishing removes the vitals screen, so Back from the menu does not reopen the saved
        // form.
        activity.finish();
    }

}
