/*
 * Registers the device with a hospital server and, on success, stores the hospital record locally
 * and routes the user to a role screen. doInBackground sends a POST carrying the activity's
 * authorization header to the URL given as the first argument. It returns the body as a String, or
 * " " when the call fails or the body is empty. onPostExecute parses that text as an integer, and
 * anything non-numeric shows a failure toast and stops. Otherwise the hospital fields held by the
 * activity are inserted into the hospitals table, and the parsed number and the user's rights and
 * role decide what follows.
 */
package com.zenrira;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.zenrira.database.HospitalDatabaseHelper;
import com.zenrira.hospital.HospitalRegister;

import common.util.text.builder.ViewUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class HospitalRegistrationTask extends AsyncTask {

    final MainActivity activity;

    HospitalRegistrationTask(MainActivity activity, MainClickListener listener) {
        super();
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] doInBackground) {
        // The single-space fallback fails Integer.parseInt in onPostExecute, so any network
        // failure ends in the failure toast.
        String response = " ";
        HttpURLConnection connection = null;

        try {
            URL url = new URL((String) doInBackground[0]);
            Log.d("url", String.valueOf(url));
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            // Both limits are 10 seconds. A timeout on connect or getResponseCode reaches the
            // IOException handler, and one while reading the body reaches the inner catch; either
            // way response stays " ".
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Authorization", activity.urlHelper.getAuthorization());
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            connection.setRequestProperty("Accept", "application/json; charset=UTF-8");
            connection.setRequestMethod("POST");
            connection.connect();
            int responseCode = connection.getResponseCode();
            StringBuilder sb = new StringBuilder();
            Log.d("Response Code", String.valueOf(responseCode));
            try {
                // getInputStream throws for 4xx and 5xx statuses, so such answers are caught just
                // below and keep the fallback.
                BufferedReader br = new BufferedReader(new InputStreamReader(connection.getInputStream(), "utf-8"));
                String line;
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }
                br.close();
                // An empty body keeps " " rather than becoming an empty string.
                if (sb.length() != 0) {
                    response = sb.toString();
                }
                Log.d("Response", response);
            } catch (Exception e) {
                Log.e("_TAG", "Buffer Error: " + e.getMessage());
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                // Runs on every path, including the exception paths, so the connection is released
                // after each attempt.
                connection.disconnect();
            }
        }
        return response;

    }

    @Override
    protected void onPostExecute(Object onPostExecute) {
        String parse2 = (String) onPostExecute;
        Log.d("Result", String.valueOf(parse2));
        int parse;
        try {
            // For example "12" parses and goes on to the role checks, "-1" parses and leads to the
            // reopen dialog, and " " or "OK" lands in the catch.
            parse = Integer.parseInt(parse2);
        } catch (NumberFormatException e) {
            Log.e("Exception", String.valueOf(e.getMessage()));
            Toast.makeText(activity, "Registration failed. Please try again.", Toast.LENGTH_LONG).show();
            return;
        }
        // The record is built from activity fields set before the task ran, not from the response.
        // The parsed number only steers the branches below.
        HospitalRegister hospitalRegister1 = new HospitalRegister(activity.selectedHospitalId, activity.selectedHospitalCode, activity.pin,
                activity.deviceCode, activity.baseUrl, activity.latitude, activity.longitude);
        HospitalDatabaseHelper handler = new HospitalDatabaseHelper(activity);
        SQLiteDatabase database = handler.getWritableDatabase();
        if (database != null) {
            ContentValues values = new ContentValues();
            values.put("hospid", hospitalRegister1.getHospitalId());
            values.put("hospname", hospitalRegister1.getHospitalName());
            values.put("pinnum", hospitalRegister1.getPin());
            values.put("deviceid", hospitalRegister1.getDeviceId());
            values.put("url", hospitalRegister1.getUrl());
            values.put("latitude", hospitalRegister1.getLatitude());
            values.put("longitude", hospitalRegister1.getLongitude());
            try {
                // insertOrThrow raises SQLException when the row cannot be inserted. That is only
                // logged, and navigation below still runs.
                database.insertOrThrow("hospitals", null, values);
            } catch (SQLException e) {
                Log.e("Exception", ViewUtils.newBuilder("SQLException").append(String.valueOf(e.getMessage())).toString());
                e.printStackTrace();
            }

        } else {
            database.close();

            Boolean.parseBoolean(null);
        }
        // A negative result only asks to reopen the App. The dialog's runnable is posted after 3000
        // ms, and the dismiss listener gets the same handler and runnable.
        if (parse < 0) {
            MainActivity mainActivity = activity;
            AlertDialog alertDialog = (new AlertDialog.Builder(mainActivity)).setMessage("Successfully Registered.. Please reopen the App from mobile..").create();
            alertDialog.show();
            Handler client = new Handler();
            Runnable runnable = new DismissDialogAndFinishRunnable(mainActivity, alertDialog);
            alertDialog.setOnDismissListener(new MainDialogDismissListener2(mainActivity, client, runnable));
            client.postDelayed(runnable, 3000L);
        } else if (!activity.appUserRights.equals("null")) {
            Toast.makeText(activity, "You have successfully registered", Toast.LENGTH_LONG).show();
            // An employeeTypeId of "1" opens the doctors screen, "3" MIMS, and "7" nurses. Any other value
            // returns before finish, so this screen stays open.
            if (!activity.employeeTypeId.equals("1")) {
                Intent myIntent;
                if (activity.employeeTypeId.equals("3")) {
                    myIntent = new Intent(activity.getApplicationContext(), FirstActivity_MIMS.class);
                    myIntent.putExtra("FirstName", activity.employeeName);
                    myIntent.putExtra("Employee_ID", activity.recordEmployeeNo);
                    myIntent.putExtra("DoctorID", activity.doctorId);
                    myIntent.putExtra("UserID", activity.userId);
                    myIntent.putExtra("AppUserID", activity.appUserId);
                    myIntent.putExtra("Mobile", activity.recordMobile);
                    activity.startActivity(myIntent);
                    activity.overridePendingTransition(R.anim.slid_in_up, R.anim.slid_out_up);

                } else if (activity.employeeTypeId.equals("7")) {
                    myIntent = new Intent(activity.getApplicationContext(), FirstActivity_Nurses.class);
                    myIntent.putExtra("FirstName", activity.employeeName);
                    myIntent.putExtra("Employee_ID", activity.recordEmployeeNo);
                    myIntent.putExtra("DoctorID", activity.doctorId);
                    myIntent.putExtra("UserID", activity.userId);
                    myIntent.putExtra("AppUserID", activity.appUserId);
                    myIntent.putExtra("Mobile", activity.recordMobile);
                    activity.startActivity(myIntent);
                    activity.overridePendingTransition(R.anim.slid_in_up, R.anim.slid_out_up);

                } else {
                    // unknown role: leave the activity open
                    return;
                }

            } else {
                Intent myIntent = new Intent(activity.getApplicationContext(), FirstActivity_Doctors.class);
                myIntent.putExtra("FirstName", activity.employeeName);
                myIntent.putExtra("Employee_ID", activity.recordEmployeeNo);
                myIntent.putExtra("DoctorID", activity.doctorId);
                myIntent.putExtra("UserID", activity.userId);
                myIntent.putExtra("AppUserID", activity.appUserId);
                myIntent.putExtra("Mobile", activity.recordMobile);
                activity.startActivity(myIntent);
                activity.overridePendingTransition(R.anim.slid_in_up, R.anim.slid_out_up);
            }

            activity.finish();
        } else {
            // An undefined role still finishes the screen after the toast.
            Toast.makeText(activity, "You have successfully registered.. But your role has not defined.. Kindly contact IT department for further support(Ext: 5550100199)", Toast.LENGTH_LONG).show();
            activity.finish();
        }

    }

}
