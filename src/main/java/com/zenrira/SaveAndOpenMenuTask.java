/*
 * Posts to the URL given as the first parameter, with the stored Authorization header, then on the
 * main thread either refreshes the token or moves on to the patient menu. doInBackground records
 * the HTTP status in responseCode and returns the body parsed as an integer, or 0. onPostExecute
 * only logs that integer and branches on responseCode. A 401, 403 or 500 starts
 * ReferralTokenRefreshTask2. A status of 0 does nothing. Any other status shows a toast and opens
 * Doctors_NameSearch_IP_PatientMenuActivity.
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

class SaveAndOpenMenuTask extends AsyncTask {

    final Doctors_NameSearch_IP_ReferralRequestActivity activity;
    /**
     * Stays 0 unless getResponseCode returned, so 0 marks a request that failed before any status
     * arrived.
     */
    int responseCode = 0;

    SaveAndOpenMenuTask(Doctors_NameSearch_IP_ReferralRequestActivity doctors_nameSearch_ip_referralRequestActivity, DropdownClickListener dropdownClickListener) {
        activity = doctors_nameSearch_ip_referralRequestActivity;
    }

    protected Object doInBackground(Object[] params) {
        HttpURLConnection httpurlconnection = null;
        // A single space, so an empty body still fails the integer parse below and yields 0.
        String result = " ";
        try {
            httpurlconnection = (HttpURLConnection) (new URL((String) params[0])).openConnection();
            httpurlconnection.setDoOutput(true);
            httpurlconnection.setUseCaches(false);
            httpurlconnection.setConnectTimeout(10000);
            httpurlconnection.setReadTimeout(10000);
            httpurlconnection.setRequestProperty("Authorization", activity.activityHelper.getAuthorization());
            httpurlconnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            httpurlconnection.setRequestProperty("Accept", "application/json; charset=UTF-8");
            httpurlconnection.setRequestMethod("POST");
            httpurlconnection.connect();
            responseCode = httpurlconnection.getResponseCode();
            StringBuilder stringbuilder = new StringBuilder();
            Log.d("Response Code", String.valueOf(responseCode));
            try {
                // getInputStream throws for statuses of 400 and above. The inner catch logs this,
                // and result stays " ".
                BufferedReader bufferedreader = new BufferedReader(new InputStreamReader(httpurlconnection.getInputStream(), "utf-8"));
                do {
                    String s = bufferedreader.readLine();
                    if (s != null) {
                        stringbuilder.append(s);
                    } else {
                        bufferedreader.close();
                        // Lines are joined without separators, so a body of "1" and "2" becomes
                        // "12".
                        if (stringbuilder.length() != 0)
                            result = stringbuilder.toString();
                        break;
                    }
                } while (true);
            } catch (Exception e1) {
                Log.e("_TAG", "Buffer Error: " + e1.getMessage());
            }
        } catch (MalformedURLException malformedurlexception) {
            malformedurlexception.printStackTrace();
        } catch (IOException ioexception) {
            ioexception.printStackTrace();
        } finally {
            // Runs on every path, including after an exception.
            if (httpurlconnection != null)
                httpurlconnection.disconnect();
        }
        // A failed request leaves no number in the body
        try {
            // A body of "7" returns 7, while " " or "OK" returns 0.
            return Integer.parseInt(result);
        } catch (NumberFormatException numberformatexception) {
            return 0;
        }
    }

    @Override
    protected void onPostExecute(Object s) {
        Log.d("Response", String.valueOf((Integer) s));
        // pendingRequest is set to "s" before the refresh task starts, so the value is already in
        // place when that task finishes.
        if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED || responseCode == HttpURLConnection.HTTP_FORBIDDEN || responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
            activity.pendingRequest="s";
            ReferralTokenRefreshTask2 refreshToken = new ReferralTokenRefreshTask2(activity);
            String[] refreshUrl = {ViewUtils.buildUrl(activity.activityHelper, ViewUtils.newBuilder(""), "refresh")};
            refreshToken.execute(refreshUrl);
            return;
        }
        // A status of 0 means no response arrived, so nothing is shown and the screen stays open.
        if (responseCode == 0)
            return;
        Toast.makeText(activity, "Saved Successfully", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(activity.getApplicationContext(), Doctors_NameSearch_IP_PatientMenuActivity.class);
        intent.putExtra("Patient_Name", activity.patientName);
        intent.putExtra("PatientName", activity.patientFullName);
        intent.putExtra("Age", activity.age);
        intent.putExtra("Gender", activity.gender);
        intent.putExtra("Uhid", activity.uhid);
        intent.putExtra("Bed_No", activity.bedNo);
        intent.putExtra("Employee_ID", activity.employeeId);
        intent.putExtra("FirstName", activity.firstName);
        intent.putExtra("DoctorID", activity.doctorId);
        intent.putExtra("DrID", activity.drId);
        intent.putExtra("UserID", activity.userId);
        intent.putExtra("EncNo", activity.encNo);
        intent.putExtra("EncId", activity.encId);
        intent.putExtra("AppUserID", activity.appUserId);
        intent.putExtra("Mobile", activity.mobile);
        intent.putExtra("RegId", activity.regId);
        // Finishing after startActivity removes this screen, so Back does not return to the form
        // that was just saved.
        activity.startActivity(intent);
        activity.finish();
    }
}
