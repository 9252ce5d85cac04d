/*
 * Posts the progress notes request to a URL and then, from the HTTP status alone, either starts a
 * token refresh, reports failure or returns to the patient menu. doInBackground records the status
 * in statusCode and reads the body into result; onPostExecute ignores that body and branches only
 * on statusCode. Both work against the shared OPMgmt_ProgressNotesWritingActivity. Its helper
 * supplies the Authorization header and base URL, and its patient fields are copied into the next
 * screen's intent.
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

class NotesSaveTask extends AsyncTask<String, Integer, String> {

    final OPMgmt_ProgressNotesWritingActivity activity;
    /**
     * Stays 0 when the URL is malformed or connecting throws, which lands in the not-saved branch
     * of onPostExecute.
     */
    int statusCode = 0;

     NotesSaveTask(OPMgmt_ProgressNotesWritingActivity activity, ClearTextClickListener listener) {
         this.activity = activity;
    }

    protected String doInBackground(String[] params) {
        // A single space, returned when the body is empty or could not be read.
        String result = " ";
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(params[0]).openConnection();
            // No request body is written; the POST carries only the headers set below.
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            connection.setRequestProperty("Authorization", activity.helper.getAuthorization());
            connection.setRequestProperty("Accept", "application/json; charset=UTF-8");
            connection.setRequestMethod("POST");
            connection.connect();
            // Reading the status sends the request. Error statuses make getInputStream throw, so
            // result stays a single space.
            statusCode = connection.getResponseCode();
            StringBuilder builder = new StringBuilder();
            Log.d("Response Code", String.valueOf(statusCode));
            // A failed body read is only logged; the connection is still closed below
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "utf-8"));
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
                reader.close();
                if (builder.length() != 0) {
                    result = builder.toString();
                }
            } catch (Exception e) {
                Log.e("_TAG", "Buffer Error: " + e.getMessage());
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs whether or not the request succeeded, so an opened connection is released on
            // every path.
            if (connection != null) {
                connection.disconnect();
            }
        }
        return result;
    }

    protected void onPostExecute(String result) {
        // 401, 403 and 500 start a token refresh, with notesText set to "s" beforehand; the refresh
        // sends the notes again.
        if (statusCode == HttpURLConnection.HTTP_UNAUTHORIZED || statusCode == HttpURLConnection.HTTP_FORBIDDEN || statusCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
            activity.notesText = "s";
            ProgressNotesSaveTask2 admissionDateSaveTask = new ProgressNotesSaveTask2(activity);

            admissionDateSaveTask.execute(new StringBuilder().append(activity.helper.getBaseUrl()).append("refresh").toString());
            return;
        }
        // Any other status outside 200 to 299, including 0 from a failed connection, only shows a
        // toast and keeps this screen open.
        if (statusCode < 200 || statusCode >= 300) {
            Toast.makeText(activity, "Notes could not be saved", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(activity, "Saved Successfully", Toast.LENGTH_SHORT).show();
        // Success copies the patient and encounter fields into the patient menu intent, plays the
        // slide animation and finishes this activity so Back does not return to it.
        Intent ipint = new Intent(activity.getApplicationContext(), OPMgmt_PatientMenuActivity.class);
        ipint.putExtra("Patient_Name", activity.patientName);
        ipint.putExtra("Age", activity.age);
        ipint.putExtra("Gender", activity.gender);
        ipint.putExtra("Uhid", activity.uhid);
        ipint.putExtra("Bed_No", activity.bedNumber);
        ipint.putExtra("Employee_ID", activity.employeeId);
        ipint.putExtra("FirstName", activity.firstName);
        ipint.putExtra("DoctorID", activity.doctorId);
        ipint.putExtra("UserID", activity.userId);
        ipint.putExtra("EncNo", activity.encNo);
        ipint.putExtra("EncId", activity.encId);
        ipint.putExtra("AppUserID", activity.appUserId);
        ipint.putExtra("Mobile", activity.mobile);
        ipint.putExtra("SpecDr", activity.specialistDoctor);
        ipint.putExtra("RegId", activity.regId);
        activity.startActivity(ipint);
        activity.overridePendingTransition(R.anim.slid_from_left, R.anim.slid_to_right);
        activity.finish();
    }
}
