/*
 * Sends an authorized POST to the given URL, reads the whole reply and tries to turn it into an
 * Integer. If the server answered 401, 403 or 500, it sets the activity's pending request to m and
 * starts TokenRefreshTask10 against the refresh URL. The status code crosses from the background
 * step to the UI step through the statusCode field, while the parsed number is only logged.
 */
package com.zenrira;

import android.os.AsyncTask;
import android.util.Log;

import common.util.text.builder.ViewUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class PatientListingRefreshTask extends AsyncTask {
    final IpPatientListingActivity activity;
    /**
     * Starts at 0, so it stays 0 when no response arrives and no refresh is triggered.
     */
    int statusCode;

    protected Object doInBackground(Object[] urls) {
        String urlOfServer = (String) urls[0];
        // The default body is a single space, which is not a number, so an empty or unread reply
        // yields null.
        String body = " ";
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(urlOfServer).openConnection();
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Authorization", this.activity.session.getAuthorization());
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            connection.setRequestProperty("Accept", "application/json; charset=UTF-8");
            connection.setRequestMethod("POST");
            connection.connect();
            this.statusCode = connection.getResponseCode();
            StringBuilder stringBuilder = new StringBuilder();
            Log.d("Response Code", String.valueOf(this.statusCode));
            try {
                // getInputStream throws for error statuses. The inner catch logs that and leaves
                // body as the single space.
                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        connection.getInputStream(), "utf-8"));
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    stringBuilder.append(line);
                }
                reader.close();
                if (!(stringBuilder.length() == 0)) {
                    body = stringBuilder.toString();
                }
            } catch (Exception ex) {
                Log.e("_TAG", "Buffer Error: " + ex.getMessage());
            }
            connection.disconnect();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            if (!(connection == null)) {
                connection.disconnect();
            }
        } catch (IOException e2) {
            e2.printStackTrace();
            if (!(connection == null)) {
                connection.disconnect();
            }
        } catch (Throwable th) {
            if (!(connection == null)) {
                connection.disconnect();
            }
            throw th;
        }

        // Error responses carry no numeric body; their status code is handled in onPostExecute
        try {
            // A body of 42 returns 42. The same digits with surrounding spaces, or any non-numeric
            // text, return null.
            return Integer.parseInt(body);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    protected void onPostExecute(Object obj) {
        Log.d("Response", String.valueOf((Integer) obj));
        int i = this.statusCode;
        // Only these three codes start a refresh. A 200 or any other status ends here.
        if (i == HttpURLConnection.HTTP_UNAUTHORIZED || i == HttpURLConnection.HTTP_FORBIDDEN || i == HttpURLConnection.HTTP_INTERNAL_ERROR) {
            // Set before the refresh task starts, and that task receives this same activity.
            this.activity.pendingRequest = "m";
            new TokenRefreshTask10(this.activity).execute(new String[]{ViewUtils.buildUrl(this.activity.session, ViewUtils.newBuilder(""), "refresh")});
        }
    }

    PatientListingRefreshTask(IpPatientListingActivity ipPatientListingActivity, PatientListingClickListener patientListingClickListener) {
        this.statusCode = 0;
        this.activity = ipPatientListingActivity;
    }
}
