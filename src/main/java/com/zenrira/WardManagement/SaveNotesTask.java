/*
 * Sends a progress-notes save and reacts to its status on the UI thread. doInBackground POSTs the
 * URL given as the first parameter with the session Authorization header and JSON headers. It
 * keeps the status code in responseCode and reads the body. onPostExecute branches only on that
 * code, and on 401, 403 or 500 it hands over to SessionRefreshSaveTask, which repeats the save.
 */
package com.zenrira.WardManagement;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.zenrira.R;
import common.util.text.builder.ViewUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Posts the save URL and records the status. Afterwards it may start a token refresh; otherwise
 * a failure status is reported and the screen kept, and a 2xx status returns to the patient menu.
 */
class SaveNotesTask extends AsyncTask{
    int responseCode;
    final Ward_ProgressNotesWritingActivity writingActivity;

    SaveNotesTask(final Ward_ProgressNotesWritingActivity activity, final WritingClearClickListener writingClearClickListener) {
        this.responseCode = 0;
        this.writingActivity = activity;
    }

    @Override
    protected Object doInBackground(final Object[] params) {
        HttpURLConnection urlConnection = null;
        // Defaults to a single space, which is returned when the body is empty or cannot be read;
        // onPostExecute does not use the return value.
        String result = " ";
        try {
            urlConnection = (HttpURLConnection)new URL((String) params[0]).openConnection();
            urlConnection.setRequestProperty("Authorization", this.writingActivity.sessionHelper.getAuthorization());
            urlConnection.setDoOutput(true);
            urlConnection.setUseCaches(false);
            urlConnection.setConnectTimeout(10000);
            urlConnection.setReadTimeout(10000);
            urlConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            urlConnection.setRequestProperty("Accept", "application/json; charset=UTF-8");
            urlConnection.setRequestMethod("POST");
            urlConnection.connect();
            // Read before the body, so the status is kept even when getInputStream fails for an
            // error response.
            this.responseCode = urlConnection.getResponseCode();
            final StringBuilder result2 = new StringBuilder();
            String inputLine = String.valueOf(this.responseCode);
            Log.d("Response Code", inputLine);
            try {
                // For statuses of 400 and above getInputStream throws; the inner catch logs it and
                // result keeps its default.
                final BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(), "utf-8"));
                // readLine drops line breaks, so a multi-line body is joined into one string.
                while ((inputLine = reader.readLine()) != null) {
                    result2.append(inputLine);
                }
                reader.close();
                if (result2.length() != 0) {
                    result = result2.toString();
                }
            }
            catch (Exception e3) {
                Log.e("_TAG", "Buffer Error: " + e3.getMessage());
            }
        }
        catch (MalformedURLException e) {
            e.printStackTrace();
        }
        catch (IOException e2) {
            e2.printStackTrace();
        }
        finally {
            // disconnect runs on every path, including after exceptions, so the connection is
            // released.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return result;
    }

    @Override
    protected void onPostExecute(final Object result) {
        final int responseCode = this.responseCode;
        // Token rejected or server error: refresh the token and save again
        if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED || responseCode == HttpURLConnection.HTTP_FORBIDDEN || responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
            // SessionRefreshSaveTask checks for the "h" marker before it repeats the save.
            this.writingActivity.pendingRequest = "h";
            final SessionRefreshSaveTask dt = new SessionRefreshSaveTask(this.writingActivity);
            dt.execute(new String[] { ViewUtils.buildUrl(this.writingActivity.sessionHelper, ViewUtils.newBuilder(""), "refresh") });
            return;
        }
        // Any other status outside 200 to 299, including 0 when no connection was made, shows the
        // failure toast and keeps the notes on screen.
        if (responseCode < 200 || responseCode >= 300) {
            Toast.makeText(this.writingActivity, "Notes could not be saved", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(this.writingActivity, "Saved Successfully", Toast.LENGTH_SHORT).show();
        // Returns to the patient menu with the same patient, encounter and user extras the writing
        // screen holds; the transition animations are applied after startActivity and before
        // finish.
        final Intent i = new Intent(this.writingActivity.getApplicationContext(), WardMngment_PatientMenuActivity.class);
        i.putExtra("Patient_Name", this.writingActivity.patientName);
        i.putExtra("Age", this.writingActivity.age);
        i.putExtra("Gender", this.writingActivity.gender);
        i.putExtra("Uhid", this.writingActivity.uhid);
        i.putExtra("Bed_No", this.writingActivity.bedNo);
        i.putExtra("Employee_ID", this.writingActivity.employeeId);
        i.putExtra("FirstName", this.writingActivity.firstName);
        i.putExtra("DoctorID", this.writingActivity.doctorId);
        i.putExtra("UserID", this.writingActivity.userId);
        i.putExtra("EncNo", this.writingActivity.encNo);
        i.putExtra("EncId", this.writingActivity.encId);
        i.putExtra("AppUserID", this.writingActivity.appUserId);
        i.putExtra("Mobile", this.writingActivity.mobile);
        i.putExtra("SpecDr", this.writingActivity.specDr);
        i.putExtra("RegId", this.writingActivity.regId);
        this.writingActivity.startActivity(i);
        this.writingActivity.overridePendingTransition(R.anim.slid_from_left, R.anim.slid_to_right);
        this.writingActivity.finish();
    }

}
