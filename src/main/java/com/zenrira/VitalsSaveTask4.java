/*
 * Sends a vitals save request and leaves the form on success. doInBackground POSTs to the given
 * URL without writing a body and reads the response as UTF-8 text. It returns the text, " " for an
 * empty body, or null on any failure. On the UI thread, null shows a retry toast. Any other result
 * shows "Saved Successfully", opens the patient menu with 13 patient and user extras, and finishes
 * this activity.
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

class VitalsSaveTask4 extends AsyncTask<String, Void, String> {
    final Doctors_Uhid_IP_VitalsActivity activity;

    /**
     * The listener argument is accepted but not stored.
     */
    VitalsSaveTask4(Doctors_Uhid_IP_VitalsActivity activity, BmiFocusListener listener) {
        this.activity = activity;
    }

    protected String doInBackground(String... urls) {
        // Stays " " when the body is empty. Set to null when the request or reading fails.
        String result = " ";
        HttpURLConnection connection = null;

        try {
            // Only the first URL passed to execute is used.
            connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            connection.setRequestProperty("Accept", "application/json; charset=UTF-8");
            connection.setRequestMethod("POST");
            connection.connect();
            // The status is only logged. Success depends on whether the body can be read, since
            // getInputStream throws for error statuses.
            int responseCode = connection.getResponseCode();
            StringBuilder builder = new StringBuilder();
            Log.d("Response Code", String.valueOf(responseCode));

            try {
                // Read failures, including the IOException thrown for error statuses, are logged
                // here and set result to null.
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "utf-8"));
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }

                reader.close();
                // An empty body leaves result as " ", which counts as success. For example, a 200
                // with no body still leads to "Saved Successfully".
                if (builder.length() != 0) {
                    result = builder.toString();
                }
            } catch (Exception e) {
                Log.e("_TAG", "Buffer Error: " + e.getMessage());
                result = null;
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            result = null;
        } catch (IOException e) {
            e.printStackTrace();
            result = null;
        } finally {
            if (connection != null) {
                // The finally block disconnects on success and on every caught failure, once the
                // connection was opened.
                connection.disconnect();
            }
        }

        return result;
    }

    /**
     * A null result means the save failed. The form then stays open.
     */
    protected void onPostExecute(String result) {
        if (result == null) {
            Toast.makeText(this.activity, "Save failed. Please try again.", Toast.LENGTH_SHORT).show();
            return;
        }
        CharSequence message = "Saved Successfully";
        Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
        // The extras carry the patient and user identity back, so the menu screen can show the
        // same patient.
        Intent intent = new Intent(this.activity.getApplicationContext(), Doctors_Uhid_IP_PatientMenuActivity.class);
        intent.putExtra("Patient_Name", this.activity.patientName);
        intent.putExtra("Age", this.activity.age);
        intent.putExtra("Gender", this.activity.gender);
        intent.putExtra("Uhid", this.activity.uhid);
        intent.putExtra("Bed_No", this.activity.bedNo);
        intent.putExtra("Employee_ID", this.activity.employeeId);
        intent.putExtra("FirstName", this.activity.firstName);
        intent.putExtra("DoctorID", this.activity.doctorId);
        intent.putExtra("UserID", this.activity.userId);
        intent.putExtra("EncNo", this.activity.encNo);
        intent.putExtra("EncId", this.activity.encId);
        intent.putExtra("RegId", this.activity.regId);
        intent.putExtra("AppUserID", this.activity.appUserId);
        this.activity.startActivity(intent);
        // finish removes the vitals form, so Back from the menu does not reopen it.
        this.activity.finish();
    }
}
