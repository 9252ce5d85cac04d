/*
 * Sends the referral save request in the background and reacts to the result on the UI thread.
 * doInBackground POSTs to the URL given as the first argument, with the stored authorization
 * header, and keeps the status in statusCode. onPostExecute reads that field to refresh the token
 * and retry, show a failure toast, or on success return to the patient menu with the patient and
 * user details. The second constructor argument is not kept.
 */
package com.zenrira.WardManagement;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.zenrira.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import common.util.text.builder.ViewUtils;

class SaveReferralTask extends AsyncTask {
    final Ward_ReferralRequestActivity activity;
    /**
     * Stays 0 if the connection fails before any response; onPostExecute then treats it as a
     * failure, since 0 is below 200.
     */
    int statusCode = 0;

    SaveReferralTask(Ward_ReferralRequestActivity activity, ReferralDropdownClickListener referralDropdownClickListener) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] obj) {
        // Returned when nothing is read; it is a single space rather than empty text.
        String responseBody = " ";
        HttpURLConnection httpURLConnection = null;
        try {
            // The whole request, parameters included, is carried in the URL; no body is written
            // even though output is enabled.
            httpURLConnection = (HttpURLConnection) new URL((String) obj[0]).openConnection();
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setUseCaches(false);
            httpURLConnection.setConnectTimeout(10000);
            httpURLConnection.setReadTimeout(10000);
            httpURLConnection.setRequestProperty("Authorization", this.activity.dataHelper.getAuthorization());
            httpURLConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            httpURLConnection.setRequestProperty("Accept", "application/json; charset=UTF-8");
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.connect();

            // getResponseCode sends the request. The code is kept in a field so that onPostExecute
            // can branch on it.
            statusCode = httpURLConnection.getResponseCode();
            StringBuilder stringBuilder = new StringBuilder();
            Log.d("Response Code", String.valueOf(statusCode));
            try {
                // getInputStream throws for error statuses. This inner catch logs that, leaving
                // responseBody as the space while statusCode still holds the code.
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream(), "utf-8"));
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    stringBuilder.append(readLine);
                }
                bufferedReader.close();
                // Only a non-empty body replaces the default; lines are joined with no separators.
                if (stringBuilder.length() != 0) {
                    responseBody = stringBuilder.toString();
                }
            } catch (Exception e) {
                Log.e("_TAG", "Buffer Error: " + e.getMessage());
            }
        } catch (MalformedURLException e2) {
            e2.printStackTrace();
        } catch (IOException e3) {
            e3.printStackTrace();
        } finally {
            // Disconnects on every path, including after exceptions.
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
        return responseBody;
    }

    @Override
    protected void onPostExecute(Object obj) {
        Object returnVal = obj;
        // On 401, 403 or 500 the token is refreshed with pendingRequest "s", so the refresh resends
        // this save.
        if (this.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED || this.statusCode == HttpURLConnection.HTTP_FORBIDDEN || this.statusCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
            this.activity.pendingRequest = "s";
            // The URL argument is built here, but TokenRefreshTask builds its own refresh URL from
            // the base URL.
            new TokenRefreshTask(this.activity).execute(new String[]{ViewUtils.buildUrl(this.activity.dataHelper, ViewUtils.newBuilder(""), "refresh")});
            return;
        }
        Log.d("Response", String.valueOf(returnVal));
        // Any other status outside 200-299, e.g. 404, or 0 after a failed connection, shows the
        // failure toast and stays on the form.
        if (this.statusCode < 200 || this.statusCode >= 300) {
            Toast.makeText(this.activity, "Save failed", Toast.LENGTH_SHORT).show();
            return;
        }

        Toast.makeText(this.activity, "Saved Successfully", Toast.LENGTH_SHORT).show();
        // Carries the patient and user extras back to WardMngment_PatientMenuActivity.
        Intent intent = new Intent(this.activity.getApplicationContext(), WardMngment_PatientMenuActivity.class);
        intent.putExtra("Patient_Name", this.activity.patientName);
        intent.putExtra("Age", this.activity.patientAge);
        intent.putExtra("Gender", this.activity.patientGender);
        intent.putExtra("Uhid", this.activity.uhidValue);
        intent.putExtra("Bed_No", this.activity.bedNumber);
        intent.putExtra("Employee_ID", this.activity.employeeId);
        intent.putExtra("FirstName", this.activity.firstName);
        intent.putExtra("DoctorID", this.activity.doctorId);
        intent.putExtra("UserID", this.activity.userId);
        intent.putExtra("EncNo", this.activity.encounterNo);
        intent.putExtra("EncId", this.activity.encounterId);
        intent.putExtra("AppUserID", this.activity.appUserId);
        intent.putExtra("Mobile", this.activity.mobileNumber);
        intent.putExtra("SpecDr", this.activity.specialistDoctor);
        intent.putExtra("RegId", this.activity.registrationId);
        // Because the menu is started and this activity is finished, Back does not return to the
        // submitted form.
        this.activity.startActivity(intent);
        this.activity.overridePendingTransition(R.anim.slid_from_left, R.anim.slid_to_right);
        this.activity.finish();
    }
}
