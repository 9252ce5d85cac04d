/*
 * Sends a referral save request and reacts to the HTTP status on the UI thread. doInBackground
 * POSTs to the URL in params[0] with the helper's Authorization header, records the status, reads
 * the body and parses it as an integer. onPostExecute hands some statuses to a token refresh and
 * shows a failure toast for any other non-2xx status. On success it shows a toast and returns to
 * OPMgmt_PatientMenuActivity with the patient's extras.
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

class SaveReferralTask extends AsyncTask<String, Void, Integer> {
    final OPMgmt_ReferralRequestActivity activity;
    /**
     * Written in doInBackground and read in onPostExecute. It stays 0 if no response code is
     * obtained, and onPostExecute treats 0 as a failed save.
     */
    int statusCode = 0;

    SaveReferralTask(OPMgmt_ReferralRequestActivity referralRequestActivity, ShowDropDownClickListener2 showDropDownClickListener2) {
        activity = referralRequestActivity;
    }

    @Override
    protected Integer doInBackground(String... params) {
        // The default, a single space, is not a number, so parseInt fails on it and the method
        // returns 0.
        String jsonDataFromServer = " ";
        BufferedReader reader = null;
        HttpURLConnection conn = null;

        try {
            URL url = new URL(params[0]);
            conn = (HttpURLConnection) url.openConnection();
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);

            String credentials = activity.helper.getAuthorization();
            conn.setRequestProperty("Authorization", credentials);
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            conn.setRequestProperty("Accept", "application/json; charset=UTF-8");
            conn.setRequestMethod("POST");
            conn.connect();

            statusCode = conn.getResponseCode();
            StringBuilder sb = new StringBuilder();
            Log.d("Response Code",String.valueOf(statusCode));
            try {
                // getInputStream throws on a 4xx or 5xx status; this inner catch only logs it, so
                // statusCode is still set for onPostExecute.
                reader = new BufferedReader(new InputStreamReader(conn.getInputStream(),"utf-8"));

                String line = null;
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                reader.close();

                // An empty body leaves the default in place.
                if (sb.length() != 0) {
                    jsonDataFromServer = sb.toString();
                }

            } catch (Exception ex) {
                Log.e("_TAG", "Buffer Error: " + ex.getMessage());
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // disconnect runs on every path once openConnection has returned, including after a
            // failed connect.
            if (conn != null) conn.disconnect();
        }

        // The body is expected to hold a plain integer; an error status leaves no body, which gives 0.
        try {
            return Integer.parseInt(jsonDataFromServer.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    protected void onPostExecute(Integer result) {
        // Statuses 401, 403 and 500 start a token refresh. pendingRequest is set to "r" before that
        // task is started, and the refresh sends the referral again.
        if (statusCode==HttpURLConnection.HTTP_UNAUTHORIZED||statusCode==HttpURLConnection.HTTP_FORBIDDEN||statusCode==HttpURLConnection.HTTP_INTERNAL_ERROR){
            activity.pendingRequest="r";
            new ReferralTokenTask(activity).execute(new String[]{ViewUtils.buildUrl(activity.helper, ViewUtils.newBuilder(""), "refresh")});
            return;
        }

        Log.d("Response",String.valueOf(result));
        // Any other status outside 200 to 299 fails here, e.g. 404, or 0 after a connection error.
        // result is only logged, so a 2xx with a body that is not a number still counts as saved.
        if (statusCode < 200 || statusCode >= 300) {
            Toast.makeText(activity, "Save failed", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(activity, "Saved Successfully", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(activity.getApplicationContext(), OPMgmt_PatientMenuActivity.class);
        // Passing name, age etc. to Next Activity
        intent.putExtra("Patient_Name", activity.patientName);
        intent.putExtra("Age", activity.age);
        intent.putExtra("Gender", activity.gender);
        intent.putExtra("Uhid", activity.uhid);
        intent.putExtra("Bed_No", activity.bedNo);
        intent.putExtra("Employee_ID", activity.employeeId);
        intent.putExtra("FirstName", activity.firstName);
        intent.putExtra("DoctorID", activity.doctorId);
        intent.putExtra("UserID", activity.userId);
        intent.putExtra("EncNo", activity.encNo);
        intent.putExtra("EncId", activity.encId);
        intent.putExtra("AppUserID",activity.appUserId);
        intent.putExtra("Mobile",activity.mobile);
        intent.putExtra("SpecDr", activity.specialistDoctor);
        intent.putExtra("RegId",activity.regId);
        activity.startActivity(intent);
        // Uses the left-hand slide pair, called right after startActivity so that it applies to
        // this launch, before the referral screen finishes.
        activity.overridePendingTransition(R.anim.slid_from_left, R.anim.slid_to_right);
        activity.finish();
    }
}
