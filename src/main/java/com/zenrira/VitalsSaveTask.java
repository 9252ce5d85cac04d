/*
 * Posts a vitals save request and acts on the status. doInBackground sends a POST with the stored
 * Authorization header, records the status code and returns the body text. onPostExecute starts a
 * token refresh on 401, 403 or 500 and shows a failure toast for any other non-2xx status. On 2xx
 * it shows success, opens the patient menu with the patient's details and closes this screen.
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

class VitalsSaveTask extends AsyncTask {
    final Doctors_NameSearch_IP_VitalsActivity activity;
    int statusCode = 0;

    VitalsSaveTask(Doctors_NameSearch_IP_VitalsActivity doctors_NameSearch_IP_VitalsActivity, BmiFocusListener4 bmiFocusListener4) {
        this.activity = doctors_NameSearch_IP_VitalsActivity;
    }

    @Override
    protected Object doInBackground(Object[] urls) {
        // A single space is returned when nothing is read, so the result is never null or empty.
        String body = " ";
        HttpURLConnection httpURLConnection = null;
        try {
            httpURLConnection = (HttpURLConnection) new URL((String) urls[0]).openConnection();
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setUseCaches(false);
            httpURLConnection.setConnectTimeout(10000);
            httpURLConnection.setReadTimeout(10000);
            // The token goes only in the Authorization header; no request body is written, despite
            // setDoOutput.
            httpURLConnection.setRequestProperty("Authorization", this.activity.activityHelper.getAuthorization());
            httpURLConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            httpURLConnection.setRequestProperty("Accept", "application/json; charset=UTF-8");
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.connect();
            // statusCode stays 0 if connecting fails, and onPostExecute treats 0 as a failed save.
            this.statusCode = httpURLConnection.getResponseCode();
            StringBuilder sb = new StringBuilder();
            Log.d("Response Code", String.valueOf(this.statusCode));
            try {
                // Error status codes make getInputStream throw. The inner catch logs it and body
                // keeps its default.
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream(), "utf-8"));
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    // Lines are joined without newline characters.
                    sb.append(readLine);
                }
                bufferedReader.close();
                if (sb.length() != 0) {
                    body = sb.toString();
                }
            } catch (Exception e3) {
                Log.e("_TAG", "Buffer Error: " + e3.getMessage());
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        } finally {
            // Disconnects on every path once a connection object exists, including after an error
            // status.
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
        return body;
    }

    @Override
    protected void onPostExecute(Object obj) {
        String str = (String) obj;
        // On 401, 403 or 500 a token refresh starts with pendingRequest set to "h".
        if (this.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED || this.statusCode == HttpURLConnection.HTTP_FORBIDDEN || this.statusCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
            this.activity.pendingRequest = "h";
            VitalsRefreshTask tokenTask = new VitalsRefreshTask(this.activity);
            StringBuilder urlBuilder = ViewUtils.newBuilder("");
            tokenTask.execute(new String[]{ViewUtils.buildUrl(this.activity.activityHelper, urlBuilder, "refresh")});
            // Returning here keeps the refresh path from also showing the failure toast below,
            // since these codes fall outside 2xx.
            return;
        }
        // This toast and the navigation run only when the server answered with a 2xx status.
        if (this.statusCode < 200 || this.statusCode >= 300) {
            // A 404 lands here, as does a statusCode of 0, which is below 200.
            Toast.makeText(this.activity, "Save failed", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(this.activity, "Saved Successfully", Toast.LENGTH_SHORT).show();
        // Each extra copies one activity field under a fixed key; Patient_Name carries patientName
        // while PatientName carries patientFullName.
        Intent intent = new Intent(this.activity.getApplicationContext(), Doctors_NameSearch_IP_PatientMenuActivity.class);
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
        intent.putExtra("DrID", this.activity.drId);
        intent.putExtra("PatientName", this.activity.patientFullName);
        intent.putExtra("AppUserID", this.activity.appUserId);
        this.activity.startActivity(intent);
        // finish removes the vitals screen, so Back from the menu does not return to it.
        this.activity.finish();
    }
}
