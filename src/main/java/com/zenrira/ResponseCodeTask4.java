/*
 * POSTs with no body to the URL given as the first argument, reads the whole reply, and returns it
 * parsed as an Integer, or null when it is not a plain number. The constructor arguments are not
 * kept, and onPostExecute only logs the result. The connection is closed in finally, whether the
 * request works or not.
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

class ResponseCodeTask4 extends AsyncTask {
    ResponseCodeTask4(FirstActivity_Others activity, DropDownClickListener7 listener) {
    }

    protected Object doInBackground(Object[] params) {
        // Starts as " " and is replaced only by a non-empty body, so an empty or failed read ends
        // up parsing " ", which fails and returns null.
        String urlResponse = " ";

        HttpURLConnection conn = null;
        try {
            URL url = new URL((String) params[0]);

            conn = (HttpURLConnection) url.openConnection();
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);

            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            conn.setRequestProperty("Accept", "application/json; charset=UTF-8");
            conn.setRequestMethod("POST");

            conn.connect();
            int responseCode = conn.getResponseCode();
            StringBuilder responseBuilder = new StringBuilder();
            Log.d("Response Code", String.valueOf(responseCode));
            try {
                BufferedReader in;
                in = new BufferedReader(new InputStreamReader(conn.getInputStream(), "utf-8"));


                String line = null;
                // readLine drops the line breaks and the lines are joined with no separator, so
                // "1\n2" becomes "12".
                while ((line = in.readLine()) != null) {
                    responseBuilder.append(line);

                }

                in.close();

                if (responseBuilder.length() != 0)
                    urlResponse = responseBuilder.toString();
            } catch (Exception e) {
                Log.e("_TAG", "Buffer Error: " + e.getMessage());
            }

        } catch (MalformedURLException e1) {
            e1.printStackTrace();
        } catch (IOException ioException) {
            ioException.printStackTrace();
        } finally {
            if (conn != null)
                conn.disconnect();
        }
        try {
            // A body of "200" returns Integer 200; "OK" returns null.
            return Integer.parseInt(urlResponse);
        } catch (NumberFormatException e) {
            Log.e("_TAG", "Non-numeric response: " + e.getMessage());
            return null;
        }
    }

    protected void onPostExecute(Object object) {
        // With a null result, String.valueOf picks the Object overload and logs "null".
        Log.d("Response", String.valueOf((Integer) object));
        Log.d("Test", "LogInfo");
    }
}
