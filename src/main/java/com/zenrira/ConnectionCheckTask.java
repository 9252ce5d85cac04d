/*
 * Posts to a URL on a background thread with the session's authorisation header and reads the
 * reply body as an integer. doInBackground stores the HTTP status in responseCode, and
 * onPostExecute, which runs afterwards on the main thread, branches on that field rather than on
 * the parsed body. A 401, 403 or 500 status marks the activity's pending request and starts a
 * token refresh; every other status, including the 0 left when no response arrives, takes the
 * process-ending branch.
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

//Posts to the given URL and refreshes the token on an auth or server error
class ConnectionCheckTask extends AsyncTask<String, Void, Integer> {
    /**
     * Stays 0 when the connection or request fails before a status is read.
     */
    int responseCode = 0;
    final FirstActivity_MIMS mimsActivity;
    ConnectionCheckTask(FirstActivity_MIMS mimsActivity, DailyStatisticsClickListener dailyStatisticsClickListener) {
        this.mimsActivity = mimsActivity;
    }

    @Override
    protected Integer doInBackground(String... strings) {
        String serverResponse = " ";
        HttpURLConnection urlConnection = null;

            URL url = null;
            try {
                url = new URL(strings[0]);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setDoOutput(true);
                urlConnection.setUseCaches(false);
                urlConnection.setConnectTimeout(10000);
                // Both timeouts are 10000 ms, i.e. 10 seconds each.
                urlConnection.setReadTimeout(10000);
                urlConnection.setRequestProperty("Authorization",mimsActivity.session.getAuthorization());
                urlConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                urlConnection.setRequestProperty("Accept", "application/json; charset=UTF-8");
                urlConnection.setRequestMethod("POST");
                urlConnection.connect();
                responseCode= urlConnection.getResponseCode();
                StringBuilder sb = new StringBuilder();
                Log.d("Response Code",String.valueOf(responseCode));

                // On an error status getInputStream throws IOException, which this inner catch
                // logs, so serverResponse keeps its initial single space.
                try{
                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(urlConnection.getInputStream(),"utf-8"));
                    String line = null;
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);}
                    reader.close();
                    // An empty body also leaves serverResponse as a single space.
                    if(sb.length() != 0){

                        serverResponse = sb.toString();
                    }
                }
                catch (Exception ex){

                    Log.e("_TAG", "Buffer Error: " + ex.getMessage());}

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
        try {
            // A body of "1" returns 1; the single-space default or any non-numeric body throws,
            // and null is returned.
            return Integer.parseInt(serverResponse);
        } catch (NumberFormatException e) {
            Log.e("_TAG", "Non-numeric response: " + e.getMessage());
            return null;
        }
    }

    @Override
    protected void onPostExecute(Integer response) {
        //Refresh the token on a 401, 403 or 500 response
        if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED || responseCode == HttpURLConnection.HTTP_FORBIDDEN || responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR){
            mimsActivity.pendingRequest = "h";
            RefreshTokenTask2 refreshTokenLoader = new RefreshTokenTask2(mimsActivity);
            // The refresh URL comes from ViewUtils.buildUrl with the session and the "refresh"
            // suffix; pendingRequest is set before this task starts.
            refreshTokenLoader.execute(ViewUtils.buildUrl(mimsActivity.session, new StringBuilder(""), "refresh"));
        } else {
            // The log-out record is sent: end the app process.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        Log.d("Response",String.valueOf(response));
        Log.d("Test","LogInfo");
    }

}
