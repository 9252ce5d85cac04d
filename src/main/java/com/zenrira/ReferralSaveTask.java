/*
 * Posts a referral request to the URL passed to execute and, if the server replies with a number,
 * reports success and returns to the IP patient menu. doInBackground sends the request with the
 * stored authorization header, reads the whole body and parses it as an integer. onPostExecute
 * treats a null result as a failed save. The activity supplies the authorization helper and the
 * patient and encounter values passed on to the next screen.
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

class ReferralSaveTask extends  AsyncTask<String, String, Integer> {
    final Doctors_Uhid_IP_ReferralRequestActivity activity;
    ReferralSaveTask(Doctors_Uhid_IP_ReferralRequestActivity activity, ReferralRequestClickListener4 clickListener) {
        this.activity=activity;
    }
    @Override
    protected Integer doInBackground(String... params) {
        // Starts as a single space so that an empty or unread body fails integer parsing and
        // yields null; for example, a network error leaves " " and the toast reads "Save failed".
        String result=" ";
        HttpURLConnection connection = null;
        try {
            URL url = new URL(params[0]);

            connection = (HttpURLConnection) url.openConnection();
            connection.setDoOutput(true);
            // The authorization header value is read from the activity's helper when the task
            // runs.
            connection.setRequestProperty("Authorization",activity.helper.getAuthorization());
            connection.setUseCaches(false);
            // Connecting and reading each give up after 10000 ms (10 seconds), which raises an
            // IOException and leaves result unchanged.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            connection.setRequestProperty("Accept","application/json; charset=UTF-8");
            connection.setRequestMethod("POST");


            connection.connect();


            int statusCode= connection.getResponseCode();
            StringBuilder sb2 = new StringBuilder();
            Log.d("Response Code", String.valueOf(statusCode));

            try {
                // The body is read as UTF-8 line by line and joined without separators, so "12\n"
                // becomes "12"; an error status makes getInputStream throw, and that is caught and
                // logged here.
                BufferedReader br = new BufferedReader(new InputStreamReader(connection.getInputStream(), "utf-8"));
                String line0;
                while ((line0 = br.readLine()) != null) {
                    sb2.append(line0);
                }
                br.close();

                if (sb2.length() != 0) {
                    result = sb2.toString();
                }
            } catch (Exception error) {
                Log.e("_TAG", "Buffer Error: " + error.getMessage());
            }

        } catch (MalformedURLException error) {

            error.printStackTrace();
        } catch (IOException error) {

            error.printStackTrace();
        }
        finally {
            // Disconnecting in finally releases the connection whether or not reading succeeded.
            if (connection != null) {
                connection.disconnect();
            }
        }

        try {
            // Integer.parseInt accepts only an optional sign and digits: "42" gives 42, but "42 "
            // or a JSON object gives null.
            return Integer.parseInt(result);
        } catch (NumberFormatException error) {
            Log.e("_TAG", "Unreadable response: " + result);
            return null;
        }


    }

    @Override
    protected void onPostExecute(Integer result) {

        Log.d("Response", String.valueOf(result));
        // A null result covers timeouts, connection errors and non-numeric replies alike.
        if (result == null) {
            Toast.makeText(activity, "Save failed", Toast.LENGTH_SHORT).show();
            return;
        }
        // The toast and navigation follow every request that returned a value, whatever that value is.
        Toast.makeText(activity, "Saved Successfully", Toast.LENGTH_SHORT).show();

        // The patient menu receives the activity's patient, encounter, user and RegId values, and
        // this screen finishes so Back does not reopen the referral form.
        Intent myIntent = new Intent(activity.getApplicationContext(), Doctors_Uhid_IP_PatientMenuActivity.class);
        myIntent.putExtra("Patient_Name", activity.patientName);
        myIntent.putExtra("Age", activity.age);
        myIntent.putExtra("Gender", activity.gender);
        myIntent.putExtra("Uhid", activity. uhid);
        myIntent.putExtra("Bed_No",activity.bedNo);
        myIntent.putExtra("Employee_ID",activity.employeeId);
        myIntent.putExtra("FirstName",activity.firstName);
        myIntent.putExtra("DoctorID",activity.doctorId);
        myIntent.putExtra("UserID",activity.userId);
        myIntent.putExtra("EncNo",activity.encNo);
        myIntent.putExtra("EncId",activity.encId);
        myIntent.putExtra("AppUserID",activity.appUserId);
        myIntent.putExtra("Mobile",activity.mobile);
        myIntent.putExtra("RegId",activity.regId);
        activity.startActivity(myIntent);
        activity.finish();

    }
}
