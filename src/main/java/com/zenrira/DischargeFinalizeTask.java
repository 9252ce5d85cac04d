/*
 * Runs an authorised POST in the background and then branches on the HTTP status on the UI thread.
 * responseCode is the state shared between the two phases: doInBackground stores it, and
 * onPostExecute reads it. A 401, 403 or 500 sets the activity's pendingRequest and starts
 * DischargeSummaryTask2 against the refresh URL. Only a status from 200 to 299 leads on to the
 * toast and the menu screen.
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

/**
 * Posts the discharge finalisation; on a 2xx response it shows the success toast and returns to
 * the IP patient menu with the patient's details.
 */
class DischargeFinalizeTask extends AsyncTask {
    /**
     * Stays 0 if no response arrives, for example on a timeout. 0 matches neither the refresh
     * codes nor the 200–299 range, so onPostExecute only logs.
     */
    int responseCode = 0;

    final Doctors_Uhid_IP_DischargeSummaryDetailsActivity activity;

    /**
     * urls[0] must be a String URL. The cast fails for any other argument type.
     */
    protected Object doInBackground(Object[] urls) {
        Exception e;
        BufferedReader bufferedReader;
        // Stays null when the URL or openConnection fails, so the outer catches skip disconnect.
        HttpURLConnection httpConnection = null;
        // body holds the joined lines, and the task returns it parsed as an int, or null
        // when no body was read; for example, a body of "1" returns 1.
        String body = " ";
        try {
            HttpURLConnection httpConnection2 = (HttpURLConnection) new URL((String) urls[0]).openConnection();
            try {
                // No request body is written; the POST carries only the headers set here.
                httpConnection2.setDoOutput(true);
                httpConnection2.setUseCaches(false);
                // Both timeouts are 10000 ms, or 10 seconds. Expiry raises an IOException that the
                // catches below handle.
                httpConnection2.setConnectTimeout(10000);
                httpConnection2.setReadTimeout(10000);
                httpConnection2.setRequestProperty("Authorization", this.activity.helper.getAuthorization());
                httpConnection2.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                httpConnection2.setRequestProperty("Accept", "application/json; charset=UTF-8");
                httpConnection2.setRequestMethod("POST");
                httpConnection2.connect();
                // This call sends the request. Its status is saved before the body is read, so
                // onPostExecute can branch even when reading fails.
                this.responseCode = httpConnection2.getResponseCode();
                StringBuilder stringBuilder = new StringBuilder();
                Log.d("Response Code", String.valueOf(this.responseCode));
                try {
                    // HttpURLConnection throws from getInputStream for error statuses such as 401
                    // or 500. Those cases land in the inner catch with body still " ".
                    bufferedReader = new BufferedReader(new InputStreamReader(httpConnection2.getInputStream(), "utf-8"));
                    // Lines are joined without separators, so a body "1\n" becomes "1".
                    while (true) {
                        String readLine = bufferedReader.readLine();
                        if (readLine == null) {
                            break;
                        }
                        stringBuilder.append(readLine);
                    }
                    bufferedReader.close();
                    // Body is replaced only when something was read. An empty response keeps " ",
                    // which trims to empty and yields null.
                    if (!(stringBuilder.length() == 0 || stringBuilder.length() == 0)) {
                        body = stringBuilder.toString();
                    }
                } catch (Exception e2) {
                    // A read failure is logged and leaves body unchanged.
                    Log.e("_TAG", "Buffer Error: " + e2.getMessage());
                }
                // The connection is closed on the normal path before falling through to the return
                // below.
                httpConnection2.disconnect();
                httpConnection = httpConnection2;
            } catch (MalformedURLException e3) {
                // Every exit path computes the same result from whatever body holds when the
                // exception occurred.
                httpConnection = httpConnection2;
                try {
                    e3.printStackTrace();
                    if (httpConnection != null) {
                        httpConnection.disconnect();
                    }
                    return body.trim().isEmpty() ? null : Integer.parseInt(body);
                } catch (Throwable th2) {
                    if (httpConnection != null) {
                        httpConnection.disconnect();
                    }
                    throw th2;
                }
            } catch (IOException e4) {
                e = e4;
                httpConnection = httpConnection2;
                try {
                    e.printStackTrace();
                    if (httpConnection != null) {
                        httpConnection.disconnect();
                    }
                    return body.trim().isEmpty() ? null : Integer.parseInt(body);
                } catch (Throwable th3) {
                    if (httpConnection != null) {
                        httpConnection.disconnect();
                    }
                    throw th3;
                }
            }
        } catch (MalformedURLException e5) {
            e5.printStackTrace();
            if (httpConnection != null) {
                httpConnection.disconnect();
            }
            return body.trim().isEmpty() ? null : Integer.parseInt(body);
        } catch (IOException e6) {
            e = e6;
            e.printStackTrace();
            if (httpConnection != null) {
                httpConnection.disconnect();
            }
            return body.trim().isEmpty() ? null : Integer.parseInt(body);
        }
        // The normal exit: body is null when blank and otherwise parsed as a decimal integer.
        return body.trim().isEmpty() ? null : Integer.parseInt(body);
    }

    protected void onPostExecute(Object obj) {
        // The result only feeds this log line, and null prints as "null". All branching below uses
        // responseCode.
        Log.d("Response", String.valueOf((Integer) obj));

        // Unauthorized, forbidden or server error: refresh the session token
        if (this.responseCode == HttpURLConnection.HTTP_UNAUTHORIZED || this.responseCode == HttpURLConnection.HTTP_FORBIDDEN || this.responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
            // pendingRequest is set to "h" before the refresh starts; the refresh finalizes again.
            this.activity.pendingRequest = "h";
            // The refresh URL is built by ViewUtils from the activity helper and "refresh".
            new DischargeSummaryTask2(activity).execute(new String[]{ViewUtils.buildUrl(this.activity.helper, ViewUtils.newBuilder(""), "refresh")});
        }
        // Only a status from 200 to 299 continues. For example, 201 navigates, while 401 triggers
        // the refresh above and then returns here.
        if (this.responseCode < 200 || this.responseCode >= 300)
            return;
        Toast.makeText(this.activity, "Successfully Finalized", Toast.LENGTH_LONG).show();
        // Copies the patient context from this screen into extras. The keys must match the names
        // the menu activity reads.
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
        intent.putExtra("AppUserID", this.activity.appUserId);
        intent.putExtra("Mobile", this.activity.mobile);
        intent.putExtra("RegId", this.activity.regId);
        this.activity.startActivity(intent);
        // finish removes this screen, so pressing back on the menu does not return to it.
        this.activity.finish();
    }

    /**
     * Only the activity is kept; the listener argument is not stored.
     */
    DischargeFinalizeTask(Doctors_Uhid_IP_DischargeSummaryDetailsActivity doctors_uhid_ip_dischargeSummaryDetailsActivity, com.zenrira.DischargeSummaryClickListener4 dischargeSummaryClickListener4) {
        this.activity = doctors_uhid_ip_dischargeSummaryDetailsActivity;
    }
}
