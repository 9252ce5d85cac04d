/*
 * Posts a progress note to the server in the background and, on success, returns to the in-patient
 * menu. doInBackground opens a POST with the helper's Authorization header, JSON content headers
 * and 10-second timeouts, records the status code and reads the reply. onPostExecute then takes
 * one of three paths: a token refresh through ProgressNotesSaveTask on 401, 403 or 500; a failure
 * toast on any other non-2xx status; or a success toast and a move to IP_PatientMenuActivity.
 */
package com.zenrira;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import common.util.text.builder.ViewUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class SaveProgressNotesTask extends AsyncTask<String, String, String> {
    int responseCode;
    final IP_ProgressNotesWritingActivity activity;

    SaveProgressNotesTask(IP_ProgressNotesWritingActivity activity, ClearNotesClickListener listener) {
        this.activity = activity;
        // 0 until a status is read; it stays 0 if connecting fails, which onPostExecute treats as
        // a failure.
        responseCode = 0;
    }

    @Override
    protected String doInBackground(String... strings) {
        HttpURLConnection urlConnection = null;
        String postReceiverUrl = strings[0];
        // Stays a single space when the reply body is empty or cannot be read.
        String result = " ";
        try {
            URL url = new URL(postReceiverUrl);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestProperty("Authorization", activity.helper.getAuthorization());
            urlConnection.setDoOutput(true);
            urlConnection.setUseCaches(false);
            // Each limit is 10000 ms. A timeout raises an IOException that the outer catch
            // handles, and when it occurs before the status is read, responseCode remains 0.
            urlConnection.setConnectTimeout(10000);
            urlConnection.setReadTimeout(10000);
            urlConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            urlConnection.setRequestProperty("Accept", "application/json; charset=UTF-8");
            urlConnection.setRequestMethod("POST");
            urlConnection.connect();
            // getResponseCode sends the request, and its status is saved before the body is read,
            // so onPostExecute can branch on it even when reading fails.
            responseCode = urlConnection.getResponseCode();
            StringBuilder sb = new StringBuilder();
            Log.d("Response Code", String.valueOf(responseCode));

            String line;
            try {
                // For an error status getInputStream throws; the inner catch logs it and result
                // keeps its initial value.
                final BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(), "utf-8"));
                // readLine drops line breaks, so a reply spread over several lines is joined into
                // one string.
                while ((line = in.readLine()) != null) {
                    sb.append(line);
                }
                in.close();
                if (sb.length() != 0) {
                    result = sb.toString();
                }
            } catch (Exception e) {
                Log.e("_TAG", "Buffer Error: " + e.getMessage());
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Disconnecting in finally frees the connection on every path once it has been opened.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return result;
    }

    @Override
    protected void onPostExecute(String s) {

        // On 401, 403 or 500 a refresh request is started; the refresh sends the note again.
        if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED || responseCode == HttpURLConnection.HTTP_FORBIDDEN || responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
            // The marker is set on the activity before the refresh task is started.
            activity.pendingRequest = "h";
            String[] urls = new String[1];
            StringBuilder builder = ViewUtils.newBuilder("");
            urls[0] = ViewUtils.buildUrl(activity.helper, builder, "refresh");
            new ProgressNotesSaveTask(activity).execute(urls);
            // Returning here skips the toasts and navigation, so the writing screen stays open.
            return;
        }
        // For example, 0 after a connect timeout or 404 shows this toast; any 2xx status, such as
        // 201, passes.
        if (responseCode < 200 || responseCode >= 300) {
            Toast.makeText(activity, "Notes could not be saved", Toast.LENGTH_SHORT).show();
            return;
        }

        if (responseCode < 200 || responseCode >= 300) {
            Toast.makeText(activity, "Could not save the note. Please try again.", Toast.LENGTH_SHORT).show();
            return;
        }

        Toast.makeText(activity, "Saved Successfully", Toast.LENGTH_SHORT).show();
        // The patient and user fields are copied back so the menu screen can be rebuilt for the
        // same patient.
        Intent i = new Intent(activity.getApplicationContext(), IP_PatientMenuActivity.class);
        i.putExtra("Patient_Name", activity.patientName);
        i.putExtra("Age", activity.age);
        i.putExtra("Gender", activity.gender);
        i.putExtra("Uhid", activity.uhid);
        i.putExtra("Bed_No", activity.bedNo);
        i.putExtra("Employee_ID", activity.employeeId);
        i.putExtra("FirstName", activity.firstName);
        i.putExtra("DoctorID", activity.doctorId);
        i.putExtra("UserID", activity.userId);
        i.putExtra("EncNo", activity.encNo);
        i.putExtra("EncId", activity.encId);
        i.putExtra("AppUserID", activity.appUserId);
        i.putExtra("Mobile", activity.mobile);
        i.putExtra("SpecDr", activity.specDr);
        i.putExtra("RegId", activity.regId);
        activity.startActivity(i);
        // The left-to-right slide runs in the opposite direction to the forward transitions, and
        // it must follow startActivity to take effect.
        activity.overridePendingTransition(R.anim.slid_from_left, R.anim.slid_to_right);
        activity.finish();
    }


}
