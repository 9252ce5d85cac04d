/*
 * POSTs to the URL given to execute with the session's Authorization header, stores the HTTP
 * status in responseCode, and reads the body as text. The body only becomes the task result,
 * parsed as an integer or null. onPostExecute decides from the stored status: 401, 403 or 500 set
 * pendingRequest to "h" and start TokenRefreshTask8 against the refresh endpoint. Any other
 * status, including 0 when no status arrived, ends the app process.
 */
package com.zenrira;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class ResponseCodeTask extends AsyncTask {
    final FirstActivity_Doctors activity;
    /**
     * Stays 0 until a status is received; it is written on the background thread and read in
     * onPostExecute.
     */
    int responseCode;

    ResponseCodeTask(final FirstActivity_Doctors activity, final DoctorsSearchPatientsClickListener listener) {
        this.responseCode = 0;
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Starts as a single space, so an empty body or a failed read makes parseInt throw, and
        // the task result is null.
        String result = " ";
        HttpURLConnection urlConnection = null;
        try {
            final URL url = new URL((String) params[0]);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setDoOutput(true);
            urlConnection.setUseCaches(false);
            urlConnection.setConnectTimeout(10000);
            urlConnection.setReadTimeout(10000);
            urlConnection.setRequestProperty("Authorization", this.activity.session.getAuthorization());
            urlConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            urlConnection.setRequestProperty("Accept", "application/json; charset=UTF-8");
            urlConnection.setRequestMethod("POST");
            urlConnection.connect();
            // For a status of 400 or above, getInputStream below throws. The inner catch logs it
            // as a buffer error, and result stays " ".
            this.responseCode = urlConnection.getResponseCode();

            final StringBuilder sb = new StringBuilder();
            Log.d("Response Code", String.valueOf(responseCode));
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(), "utf-8"));
                String line = null;
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                reader.close();
                // Only a non-empty body replaces the default result.
                if (sb.length() != 0) {
                    result = sb.toString();
                }
            } catch (Exception e) {
                Log.e("_TAG", "Buffer Error: " + e.getMessage());
            }

        } catch (MalformedURLException e2) {
            e2.printStackTrace();
        } catch (IOException e3) {
            e3.printStackTrace();
        } finally {
            // Runs on both success and failure, so the connection is always released.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        try {
            // A body of "5" returns the Integer 5, while a body such as "OK" returns null.
            return Integer.parseInt(result);
        } catch (NumberFormatException e) {
            Log.e("_TAG", "Non-numeric response: " + e.getMessage());
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object ResponseCode) {
        // A null result is logged as the text "null".
        Log.d("Response", String.valueOf((Integer) ResponseCode));
        Log.d("Test", "LogInfo");
        // The branch uses the stored status, not the returned value. r is 0 when the URL was
        // malformed or the connection failed before a status arrived, and 0 falls into the else
        // branch.
        int r = responseCode;
        // Only these three statuses trigger the refresh; pendingRequest is set to "h" before it
        // starts.
        if (r == HttpURLConnection.HTTP_UNAUTHORIZED || r == HttpURLConnection.HTTP_FORBIDDEN || r == HttpURLConnection.HTTP_INTERNAL_ERROR) {
            activity.pendingRequest = "h";
            final TokenRefreshTask8 task = new TokenRefreshTask8(this.activity);
            task.execute(new String[] {
                "https://api-two.example/refresh"
            });
        } else {
            // The log-out record is sent: end the app process.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
